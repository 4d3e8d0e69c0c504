/*
 * Shows a paged, searchable list of the users that a given user follows, their fans, or their
 * students, chosen by the action extra: "2" for fans, "3" for students, and anything else for
 * follows. Each row can follow or unfollow its user. Every request is sent through requestData
 * with a 'what' code, and onRequestResponse branches on that code. WHAT_LIST replaces or appends a
 * page. Any other code looks up a pending toggle stored under it. Search, pull-to-refresh and
 * load-more share pageNo and mContent and all go through requestList. Each toggle takes a fresh
 * code from mRequestSeq, so overlapping toggles keep separate pending entries.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.AttentionUserInfoBean;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 关注 / 粉丝 / 学员列表，action：1 关注，2 粉丝，3 学员；可按昵称搜索，可关注/取消关注
 */
public class AttentionInfoActivity extends ActivityBaseLecturer implements View.OnClickListener,
        OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Intent extra keys. startAction writes them and initData reads them back, so both must use
     * the same constants.
     */
    private static final String USER_ID = "attention_info_user_id";
    private static final String ACTION = "attention_info_action";
    /**
     * Rows asked for per page. A page shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 20;
    private static final int WHAT_LIST = 1;
    private static final int WHAT_ATTENTION = 2;
    /**
     * Also the starting value of mRequestSeq, so toggle codes begin at 4, above every fixed code.
     * They reach the default branch, which handles them the same way as 2 and 3.
     */
    private static final int WHAT_CANCEL = 3;
    private SmartRefreshLayout mRefreshLayout;
    private EditText mEtSearch;
    private View mLlNothing;
    private AttentionAdapter mAdapter;
    private String mUid;
    private String mAction;
    private String mLoginUser;
    /**
     * Search text sent with every list request. It changes only when the search key is pressed, so
     * refresh and load-more keep the last searched text even after the box is edited.
     */
    private String mContent = "";
    /**
     * 1-based page number. Page 1 replaces the list, and any later page appends to it.
     */
    private int pageNo = 1;
    /**
     * Counter behind toggle request codes. It is pre-incremented, so the first toggle uses 4, the
     * next 5, and so on.
     */
    private int mRequestSeq = WHAT_CANCEL;
    /**
     * Row and target follow state for each toggle in flight, keyed by its request code. Entries
     * are removed when that response arrives.
     */
    private final SparseArray<AttentionUserInfoBean.ListBean> mPendingItems = new SparseArray<>();
    private final SparseIntArray mPendingStates = new SparseIntArray();

    /**
     * userId is the user whose list is shown. action picks the list, as described for the title
     * and requestList.
     */
    public static void startAction(Context context, String userId, String action) {
        Intent intent = new Intent(context, AttentionInfoActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(ACTION, action);
        context.startActivity(intent);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_attention_info;
    }

    @Override
    protected void initData() {
        mUid = getIntent().getStringExtra(USER_ID);
        mAction = getIntent().getStringExtra(ACTION);
        // Logged-in user's id. When it is empty, follow buttons ignore taps.
        mLoginUser = SpUtil.getUserId(this);
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.textview_title);
        // Example: action "2" gives "粉丝", "3" gives "学员", and "1" or any other value gives "关注".
        tvTitle.setText("2".equals(mAction) ? "粉丝" : ("3".equals(mAction) ? "学员" : "关注"));
        findViewById(R.id.image_finish).setOnClickListener(this);
        mLlNothing = findViewById(R.id.ll_nothing);
        mEtSearch = findViewById(R.id.et_search);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query, and returning true consumes
                // it. The page resets to 1 so the results replace the current list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mContent = mEtSearch.getText().toString().trim();
                    pageNo = 1;
                    requestList();
                    return true;
                }
                return false;
            }
        });
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AttentionAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // First load runs only after the adapter and refresh layout exist, because the response
        // handler touches both.
        requestList();
    }

    private void requestList() {
        // All three endpoints take the same arguments: logged-in user, page, page size, viewed
        // user and search text. They also share the WHAT_LIST code.
        ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
        if ("2".equals(mAction)) {
            requestData(consUrl.getFans(mLoginUser, pageNo, PAGE_SIZE, mUid, mContent), WHAT_LIST);
        } else if ("3".equals(mAction)) {
            requestData(consUrl.getStudents(mLoginUser, pageNo, PAGE_SIZE, mUid, mContent), WHAT_LIST);
        } else {
            requestData(consUrl.getAttention(mLoginUser, pageNo, PAGE_SIZE, mUid, mContent), WHAT_LIST);
        }
    }

    private String targetId(AttentionUserInfoBean.ListBean item) {
        // Only action "1" reads friendid. Every other action, including a missing one, reads
        // fansid as the other user's id.
        return "1".equals(mAction) ? item.friendid : item.fansid;
    }

    @Override
    public void onRequestResponse(int what, String responseBody) {
        // Both spinners stop on every response, including toggle responses, because it is not
        // tracked which one is running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        switch (what) {
            case WHAT_LIST:
                AttentionUserInfoBean bean = GsonUtil.json2bean(responseBody, AttentionUserInfoBean.class);
                // A body that fails to parse or has no data counts as an empty page.
                List<AttentionUserInfoBean.ListBean> data = bean == null ? null : bean.data;
                // On page 1, setNewData replaces the rows, and null data empties the list. On
                // later pages, rows are appended only when data is present.
                if (pageNo == 1) {
                    mAdapter.setNewData(data);
                } else if (data != null) {
                    mAdapter.addData(data);
                }
                // Example: a full page of 20 rows leaves load-more enabled. 7 rows or null data
                // marks the list as having no more data.
                if (data == null || data.size() < PAGE_SIZE) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty placeholder shows only when the adapter holds no rows after this
                // update.
                mLlNothing.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case WHAT_ATTENTION:
            case WHAT_CANCEL:
            default:
                // An unknown or already-handled code finds no entry and is ignored.
                AttentionUserInfoBean.ListBean target = mPendingItems.get(what);
                if (target == null) {
                    break;
                }
                int newState = mPendingStates.get(what);
                // Both entries are removed before parsing, so each code is handled at most once,
                // even if parsing fails.
                mPendingItems.remove(what);
                mPendingStates.delete(what);
                BaseBean baseBean = GsonUtil.json2bean(responseBody, BaseBean.class);
                // The row is looked up again because a refresh may have replaced the list. If it
                // is gone, index is -1 and no state is written.
                int index = mAdapter.getData().indexOf(target);
                // The new state is applied only when the code equals 103 and the row is still
                // shown. Otherwise a non-empty server message is toasted.
                if (baseBean != null && baseBean.code == 103 && index >= 0) {
                    target.attentionState = newState;
                    mAdapter.notifyItemChanged(index);
                } else if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {
                    showToast(baseBean.message);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_finish) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 with the current mContent.
        pageNo = 1;
        requestList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after page 1 has loaded, pageNo becomes 2 and that response is appended.
        pageNo++;
        requestList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionUserInfoBean.ListBean item = mAdapter.getData().get(position);
        // Opens the other user's homepage, with the id picked by targetId and the row's isteacher
        // value.
        ActivityLecturerHomepage.startAction(this, targetId(item), item.isteacher);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the follow button act, and only when a user is logged in.
        if (view.getId() != R.id.tv_attention || TextUtils.isEmpty(mLoginUser)) {
            return;
        }
        AttentionUserInfoBean.ListBean item = mAdapter.getData().get(position);
        // Example: on the first toggle of a followed row (state 1), code 4 stores the row with
        // target state 0.
        int what = ++mRequestSeq;
        mPendingItems.put(what, item);
        mPendingStates.put(what, item.attentionState == 1 ? 0 : 1);
        ConsUrl consUrl = RetrofitUtils.createApi(ConsUrl.class);
        // A followed row sends a cancel request. Any other state sends a follow request.
        if (item.attentionState == 1) {
            requestData(consUrl.requestCancelAttention(mLoginUser, targetId(item)), what);
        } else {
            requestData(consUrl.requestAttention(mLoginUser, targetId(item)), what);
        }
    }

    /**
     * Binds one user per row and registers the follow button as a child click, which
     * onItemChildClick receives.
     */
    private class AttentionAdapter extends BaseQuickAdapter<AttentionUserInfoBean.ListBean, BaseViewHolder> {
        AttentionAdapter(List<AttentionUserInfoBean.ListBean> data) {
            super(R.layout.adapter_attention_info, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttentionUserInfoBean.ListBean item) {
            helper.setText(R.id.tv_name, item.nickname)
                    .setText(R.id.tv_intro, item.intro)
                    .setText(R.id.tv_attention, item.attentionState == 1 ? "已关注" : "+ 关注")
                    .addOnClickListener(R.id.tv_attention);
            // Hides the follow button on the logged-in user's own row.
            helper.getView(R.id.tv_attention).setVisibility(TextUtils.equals(targetId(item), mLoginUser) ? View.GONE : View.VISIBLE);
            // The selected state carries the followed look alongside the "已关注" text.
            helper.getView(R.id.tv_attention).setSelected(item.attentionState == 1);
            // The avatar URL is the fixed media host followed by the row's imageurl.
            GlideUtil.loadCircleImg(mContext, "http://media.example/" + item.imageurl, (CircleImageView) helper.getView(R.id.iv_photo));
        }
    }
}
