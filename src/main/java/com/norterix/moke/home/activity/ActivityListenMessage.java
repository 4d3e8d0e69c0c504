/*
 * Shows and posts comments for the track MusicManager is currently playing, and toggles likes on
 * those comments. initView sizes the input row, sets up a load-more-only list and asks for page 1.
 * Each request passes a numeric code to requestData, and onRequestResponse routes by it: 8962 to
 * refreshView, 8963 to refreshSendView, 8964 to refreshLike. State shared between taps and
 * responses: pageNo for paging, beObserver holding the id of the comment author being replied to
 * (empty means a plain comment), and mLikeItem for the like in flight. Sent comments go to the top
 * of the list and are announced on the default EventBus.
 */
package com.norterix.moke.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzx.musiclibrary.manager.MusicManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.bean.EventChangeBean;
import com.norterix.moke.home.bean.MusicMessageBean;
import com.norterix.moke.home.bean.MusicMessageBean2;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives child-view taps from MessageAdapter and load-more events from the refresh layout.
 */
public class ActivityListenMessage extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {


    @BindView(R.id.iv_close)
    ImageView         mIvClose;
    @BindView(R.id.recycle_view_message)
    RecyclerView      mRecycleViewMessage;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.et_message)
    EditText           mEditText;
    @BindView(R.id.rl_message)
    RelativeLayout     mRlMessage;

    /**
     * 1-based page number sent with each list request; load-more increments it and refresh resets
     * it to 1.
     */
    private int pageNo = 1;
    private MessageAdapter mMessageAdapter;
    /**
     * Observer id that the next sent comment replies to; a tap on a comment's reply icon sets it,
     * and a successful send clears it back to empty.
     */
    private String beObserver = "";
    private String mUserId;
    /**
     * Position of the last item whose child was tapped.
     */
    private int mCurrPos;
    /**
     * Item of the last like request; refreshLike updates it when the like response arrives.
     */
    private MusicMessageBean.DataBean mLikeItem;

    @Override
    public int getViewId() {
        return R.layout.message_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏深色图标
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        mUserId = SpUtil.getUserId(mContext);
        ButterKnife.bind(this);
        // Treats the device as having an on-screen navigation bar only when it has neither a
        // permanent menu key nor a hardware back key.
        boolean first = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean two = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // 没有实体按键时为底部虚拟导航栏留出空间

        if (!first && !two) {
            // Reads the system navigation bar height; the bottom margin keeps the input row above
            // the bar, since the translucent-navigation flag set in initImmersionBar lets content
            // draw under it.
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");

            // The cast requires mRlMessage to sit directly inside a FrameLayout; any other parent
            // makes it throw ClassCastException.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRlMessage.getLayoutParams();
            lp.bottomMargin = getResources().getDimensionPixelOffset(resourceId);
            mRlMessage.setLayoutParams(lp);
        }
        View decorView = getWindow().getDecorView();
        //获取内容区域的view
        View contentView = findViewById(android.R.id.content);

        //监听键盘状态
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(WindowHWUtil.getGlobalLayoutListener(decorView, contentView));

        // With pull-to-refresh off, the list grows only through load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRefreshLayout.setEnableClipHeaderWhenFixedBehind(false);
        mRecycleViewMessage.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; refreshView appends each page as it arrives.
        mMessageAdapter = new MessageAdapter(null);
        mRecycleViewMessage.setAdapter(mMessageAdapter);
        mMessageAdapter.setOnItemChildClickListener(this);
        requestMessage();
    }

    @OnClick({R.id.iv_close, R.id.tv_message_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_message_send:
                //发表评论
                sendMessage();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mCurrPos = position;
        MusicMessageBean.DataBean item = mMessageAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_message_name:
            case R.id.iv_message_photo:
                //评论人
                ActivityLecturerHomepage.startAction(this, item.observerid, item.observeristea);
                break;
            case R.id.tv_message_name2:
                //被评论人
                ActivityLecturerHomepage.startAction(this, item.beobserverid, item.beobserveristea);
                break;
            // A tap on the reply icon of one's own comment does nothing. Otherwise it focuses the
            // input, opens the keyboard, and makes the next send a reply to that comment's author,
            // named in the hint.
            case R.id.iv_message:
                if (item.observerid.equals(mUserId)) {
                    return;
                }
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                mEditText.requestFocus();
                KeyBoardUtils.showKeyBoard(this, mEditText);
                beObserver = item.observerid;
                mEditText.setHint("回复 " + item.observername);
                break;
            case R.id.iv_like:
                requestLike(item);
                break;
            default:
                break;

        }

    }

    /**
     * Each code matches the one its request passed to requestData.
     */
    @Override
    public void onRequestResponse(int what, String json) {
        if (what == 8962) {
            refreshView(json);
        } else if (what == 8963) {
            refreshSendView(json);
        } else if (what == 8964) {
            refreshLike(json);
        }
    }

    /**
     * On code 2000, flips the item's islike between 1 and 2 and redraws its row; for example, a
     * liked item (1) becomes 2 and its like icon is deselected. Any other code leaves the item
     * unchanged and shows a failure toast.
     */
    private void refreshLike(String json) {
        // mLikeItem holds whatever requestLike saw last, so this always acts on the most recent
        // like request.
        MusicMessageBean.DataBean dataBean = mLikeItem;
        BaseBean baseBean = GsonUtil.json2bean(json, BaseBean.class);
        if (baseBean.code == 2000) {
            if (dataBean.islike == 1) {
                dataBean.islike = 2;
            } else {
                dataBean.islike = 1;
            }
            mMessageAdapter.notifyItemChanged(mMessageAdapter.getData().indexOf(dataBean));
        } else {
            Toast.makeText(mContext, "点赞失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the item's current state rather than the new one: "1" when islike is 1, and "0" for
     * any other value such as 2. For example, islike 2 sends "0", and on success refreshLike sets
     * it to 1.
     */
    private void requestLike(MusicMessageBean.DataBean item) {
        mLikeItem = item;
        int isLike = 0;
        if (item.islike == 1) {
            isLike = 1;
        }
        requestData(RetrofitUtils.createApi(ConsUrl.class).commentLike(item.id, String.valueOf(isLike), mUserId), 8964);
    }

    private void requestMessage() {
        // The track id is read at each request, so paging follows whichever track is playing at
        // that moment; each page asks for 10 comments.
        String currentMusicId = MusicManager.get().getCurrPlayingMusic().getSongId();
        requestData(RetrofitUtils.createApi(ConsUrl.class).listenCommentList(pageNo, 10, mUserId, currentMusicId), 8962);
    }

    /**
     * A non-empty page is appended and ends the load-more spinner. An empty page marks the list as
     * exhausted so the footer stops loading. A null data field touches neither. After that, the
     * empty view shows only if the adapter holds no comments at all.
     */
    private void refreshView(String json) {
        MusicMessageBean messageBean = GsonUtil.json2bean(json, MusicMessageBean.class);
        if (messageBean.data != null) {
            if (messageBean.data.size() > 0) {
                mMessageAdapter.addData(messageBean.data);
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mRefreshLayout.finishRefresh();
        if ((mMessageAdapter.getData().size() <= 0)) {
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
        }
    }

    /**
     * Whitespace-only input counts as empty: it shows a toast and sends nothing. The text goes out
     * with beObserver, so an empty beObserver sends a top-level comment.
     */
    private void sendMessage() {
        String coment = mEditText.getText().toString().trim();
        String currentMusicId = MusicManager.get().getCurrPlayingMusic().getSongId();
        if (TextUtils.isEmpty(coment)) {
            showToast("请输入内容");
            return;
        }
        requestData(RetrofitUtils.createApi(ConsUrl.class).listenComment(coment, beObserver, mUserId, currentMusicId), 8963);
    }

    /**
     * On code 2000, inserts the new comment at position 0 and replaces any empty state with the
     * content view. It also clears the reply target and the input, and posts EventChangeBean(1) to
     * the default EventBus. Any other code changes nothing.
     */
    private void refreshSendView(String json) {
        MusicMessageBean2 messageBean2 = GsonUtil.json2bean(json, MusicMessageBean2.class);
        if (messageBean2.code == 2000) {
            mMessageAdapter.addData(0, messageBean2.data);
            mMessageAdapter.notifyDataSetChanged();
            mStatusView.showContent();
            beObserver = "";
            mEditText.setText("");
            EventBus.getDefault().post(new EventChangeBean(1));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts paging at page 1 before requesting.
        pageNo = 1;
        requestMessage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before requesting, so the first load-more asks for page 2.
        pageNo++;
        requestMessage();
    }

    /**
     * Passes no extras; the comments shown depend on the track MusicManager is playing when the
     * list is requested.
     */
    public static void startMessage(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityListenMessage.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard that a reply tap may have opened.
        KeyBoardUtils.hideKeyBoard(mContext, mEditText);
    }


    /**
     * Renders each comment with layout adapter_message_2 and registers the child views whose taps
     * reach onItemChildClick.
     */
    class MessageAdapter extends BaseQuickAdapter<MusicMessageBean.DataBean, BaseViewHolder> {

        public MessageAdapter(@Nullable List<MusicMessageBean.DataBean> data) {
            super(R.layout.adapter_message_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicMessageBean.DataBean item) {
            helper.getView(R.id.tv_message_name);
            // Builds "给<name>的留言" and colors only the name. "给" is one character, so the span runs
            // from 1 to the name length plus 1; for a two-letter name that is [1, 3).
            if (item.beobservername != null) {
                String source = "给" + item.beobservername + "的留言";
                SpannableString sp = new SpannableString(source);
                sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_1846A5)), 1, item.beobservername.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_message_name2, sp);
            } else {
                helper.setText(R.id.tv_message_name2, "的留言");
            }

            // The like icon is selected only for islike 1, matching the 1/2 toggle in refreshLike.
            helper.getView(R.id.iv_like).setSelected(item.islike == 1);

            // createtime goes through Long.valueOf before formatting, so it must hold a plain
            // number.
            helper.setText(R.id.tv_message_name, item.observername)
                    .setText(R.id.tv_message_content, item.content)
                    .setText(R.id.tv_message_date, DateUtil.formatTime2(Long.valueOf(item.createtime)))
                    .addOnClickListener(R.id.iv_message_photo)
                    .addOnClickListener(R.id.iv_message)
                    .addOnClickListener(R.id.tv_message_name)
                    .addOnClickListener(R.id.tv_message_name2)
                    .addOnClickListener(R.id.ll_item)
                    .addOnClickListener(R.id.iv_like);
            SimpleDraweeView draweeView = helper.getView(R.id.iv_message_photo);
            // The avatar URL is a fixed base followed by observerimage.
            draweeView.setImageURI("http://images.example/" + item.observerimage);
        }
    }

}
