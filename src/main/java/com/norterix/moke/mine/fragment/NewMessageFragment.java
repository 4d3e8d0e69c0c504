/*
 * Lists the current user's account messages ten at a time, with pull-to-refresh and load-more,
 * using request code 8924. Page 1 replaces the list and later pages are added to its end. pageNo
 * is shared by refresh, load-more and the response handler. Tapping the avatar or name opens the
 * sender's homepage, and tapping the lesson area opens the work. Any of these taps marks the
 * message as read, but only in memory. changeNoticeState marks every loaded message as read, and a
 * message shows its new-badge only while its islook is "2".
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityWorldProductionInfo;
import com.norterix.moke.world_and_study.bean.NewMessageBean;

import java.util.ArrayList;
import java.util.List;

public class NewMessageFragment extends FragmentNormalBase implements OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * 1-based page number used by request. Refresh sets it to 1, load-more raises it, and a failed
     * later page lowers it.
     */
    private int pageNo = 1;
    private String mUserId;
    private MessageAdapter mMessageAdapter;
    
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }
    
    @Override
    protected void initView() {
        // The user id is read once per view setup, and every page request uses it.
        mUserId = SpUtil.getUserId(mActitity);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        // One listener handles both gestures. Both end up in request with a different pageNo.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mStatusView.showLoading();
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActitity));
        mMessageAdapter = new MessageAdapter(null);
        mMessageAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mMessageAdapter);
        request();
    }
    
    private void request() {
        // Ten items per page. 8924 is the code that onResponseResult switches on.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getAccountMessages(mUserId, pageNo,10), 8924);
    }
    
    @Override
    public void onResponseResult(int what, String body) {
        // A failed request closes the refresh header and footer, steps back the page number and
        // shows the error view only when nothing is loaded yet.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            if (pageNo > 1) {
                pageNo--;
            }
            mRefreshLayout.finishRefresh(false);
            mRefreshLayout.finishLoadMore(false);
            if (mMessageAdapter.getData().isEmpty()) {
                mStatusView.showError();
            }
            return;
        }
        switch (what) {
            case 8924:
                NewMessageBean messageBean = GsonUtil.json2bean(body, NewMessageBean.class);
                refreshData(messageBean);
                break;
        }
    }
    
    private void refreshData(NewMessageBean messageBean) {
        // Null data is handled as an empty page.
        if (messageBean.data == null) {
            messageBean.data = new ArrayList<>();
        }
        if (messageBean.data.size() > 0) {
            // A page-1 result replaces the whole list, so a refresh drops any pages loaded
            // earlier.
            if (pageNo == 1) {
                mMessageAdapter.setNewData(messageBean.data);
            } else {
                mMessageAdapter.addData(messageBean.data);
            }
            mRefreshLayout.finishLoadMore();
        } else {
            // An empty page ends paging. On page 1 it also clears the items already shown.
            if (pageNo == 1) {
                mMessageAdapter.setNewData(messageBean.data);
            }
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Both the refresh and the load-more indicator are closed on every success, whichever
        // gesture started the request.
        mRefreshLayout.finishRefresh();
        // The view is chosen from the total number of items shown, so an empty later page keeps
        // the content view.
        if (mMessageAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }
    
    @Override
    protected String setFragmentTag() {
        return NewMessageFragment.class.getSimpleName();
    }
    
    public static NewMessageFragment newInstance() {
        return new NewMessageFragment();
    }
    
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response replace the list rather than add to it.
        pageNo = 1;
        request();
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // If this request fails, onResponseResult lowers pageNo again, so the same page is asked
        // for next time.
        pageNo++;
        request();
    }
    
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is marked read ("1") and its row redrawn before navigating. Nothing here sends
        // that change to the server.
        NewMessageBean.DataBean item = mMessageAdapter.getData().get(position);
        item.islook = "1";
        mMessageAdapter.notifyItemChanged(position);
        switch (view.getId()) {
            // Avatar and name both open the sender's homepage, passing the sender id and the
            // teacher flag.
            case R.id.iv_header:
            case R.id.tv_name:
                ActivityLecturerHomepage.startAction(mActitity,item.sourceUserId,item.sourceIsteacher);
                break;
            case R.id.ll_lesson:
                ActivityWorldProductionInfo.startAction(mActitity,item.workId);
                break;
            default:
                break;
            
        }
    }
    
    /**
     * Marks only the items loaded so far as read. Pages loaded later keep their own islook values.
     */
    public void changeNoticeState() {
        for (int i = 0; i < mMessageAdapter.getData().size(); i++) {
            NewMessageBean.DataBean dataBean = mMessageAdapter.getData().get(i);
            dataBean.islook = "1";
            // This writes the same object back into its slot. The change already happened on the
            // previous line.
            mMessageAdapter.getData().set(i, dataBean);
        }
        
        // A full redraw, because every row may have lost its badge.
        mMessageAdapter.notifyDataSetChanged();
    }
    
    class MessageAdapter extends BaseQuickAdapter<NewMessageBean.DataBean, BaseViewHolder> {
        
        public MessageAdapter(@Nullable List<NewMessageBean.DataBean> data) {
            super(R.layout.adapter_message, data);
        }
        
        @Override
        protected void convert(BaseViewHolder helper, NewMessageBean.DataBean item) {
            ImageView iv_moment_ago = helper.getView(R.id.iv_moment_ago);
            TextView tv_content = helper.getView(R.id.tv_content);
            // A message with no islook is treated as read, and that value is written back into the
            // item.
            if (item.islook == null) {
                item.islook = "1";
            }
            // The badge shows only for "2". Any other value hides it.
            iv_moment_ago.setVisibility(item.islook.equals("2") ? View.VISIBLE : View.GONE);
            tv_content.setVisibility(!TextUtils.isEmpty(item.messageContent) ? View.VISIBLE : View.GONE);
            
            String information = "";
            // The label is chosen by message type "2", "1" or "4". Any other type leaves the label
            // empty.
            switch (item.messageType) {
                case "2":
                    information = "回复了你";
                    break;
                case "1":
                    information = "给你留言";
                    break;
                case "4":
                    information = "赞了你";
                    break;
                default:
                    break;
            }
            // Only these three child ids are registered for clicks, which is why onItemChildClick
            // handles just these cases.
            helper.setText(R.id.tv_information, information)
                    .setText(R.id.tv_name, item.sourceNickname)
                    .setText(R.id.tv_time, DateUtil.formatTime4(item.messageCreatetime))
                    .setText(R.id.tv_content, item.messageContent)
                    .setText(R.id.tv_des, item.wdiscription)
                    .addOnClickListener(R.id.iv_header)
                    .addOnClickListener(R.id.tv_name)
                    .addOnClickListener(R.id.ll_lesson);
           ((SimpleDraweeView) helper.getView(R.id.iv_header)).setImageURI("http://files.example/"+item.sourceImageurl);
           ((SimpleDraweeView) helper.getView(R.id.iv_thumb)).setImageURI("http://files.example/"+item.worksImg);
            
        }
    }
}
