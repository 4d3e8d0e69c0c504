/*
 * Shows a paged feed of works from followed users, with a horizontal strip of recommended
 * lecturers above it. From the feed the user can like, collect, share and comment on works, and
 * can reply to, delete and report comments. Every server call goes through the inherited
 * requestData with an integer request code. Each reply comes back to onResponseResult, which
 * switches on that code to a result method that patches adapter rows in place. Taps first store
 * the touched row in mPosition, mLecturerPosition or mItemCommentPosition, and the result methods
 * later read those same indexes. The login id is read in initData and checked again in onResume,
 * where a change clears the feed and reloads page 1.
 */
package com.norterix.moke.world_and_study.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.CommentListBean;
import com.norterix.moke.world_and_study.bean.CommentResultBean;
import com.norterix.moke.world_and_study.bean.ProductionCircleBean;
import com.norterix.moke.world_and_study.bean.RecommendLecturerBean;
import com.norterix.moke.world_and_study.event.CanUploadEvent;
import com.norterix.moke.world_and_study.helper.SimpleLoader;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.view.MessagePicturesLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for child clicks from both the feed and lecturer adapters, item clicks on the lecturer
 * strip, long presses in the comment list, comment box focus and comment dialog buttons; handlers
 * tell the sources apart by adapter identity or view id.
 */
public class FragmentAttention extends FragmentNormalBase
        implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener, MessagePicturesLayout.Callback,
        BaseQuickAdapter.OnItemChildClickListener, View.OnFocusChangeListener, View.OnClickListener, BaseQuickAdapter.OnItemLongClickListener {

    //资源地址前缀
    private static final String URL_HOST = "http://art.example/";

    //关注列表Adapter
    private FragmentAttention.AttentionAdapter mAttentionAdapter;
    /**
     * Feed page last requested, starting at 1; onRefresh and a login change reset it to 1,
     * onLoadMore raises it, and resultInformList clears old rows only when it is 1.
     */
    private int pageNo = 1;
    /**
     * Written by AttentionAdapter.setPictureClickCallback and handed to every bound picture
     * layout, so thumbnail taps reach onThumbPictureClick here.
     */
    private MessagePicturesLayout.Callback mCallback;
    /**
     * Set on every item-child tap from the feed adapter. Like, collect, comment and share results
     * read the feed at this index; follow results read the lecturer list at mLecturerPosition.
     */
    private int mPosition;
    /**
     * Row of the lecturer strip whose follow button was tapped last; changeAttentionState patches
     * that row when the follow or unfollow reply arrives.
     */
    private int mLecturerPosition;
    /**
     * Login id; empty means logged out, which blocks feed requests and item actions. onResume
     * compares the stored id with this one to notice a login change.
     */
    private String mUserId;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.recycle_view_lecturer)
    RecyclerView mRecycleViewLecturer;
    /**
     * Wraps the lecturer strip; initLecturerRv shows it and the iv_close click hides it.
     */
    @BindView(R.id.ll_header)
    LinearLayout mLlHeader;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;


    /**
     * Follow button labels: mAttention for an isattention value other than 1, mHadAttention for 1.
     */
    @BindString(R.string.str_attention_add)
    String mAttention;

    @BindString(R.string.str_had_attention)
    String mHadAttention;

    //老师列表
    private LecturerAdapter mLecturerAdapter;

    //评论Dialog
    private MyDialog mCommentDialog;
    /**
     * Views of the comment dialog; showDialogComment reassigns them on each open, so they point at
     * the most recently opened dialog.
     */
    private EditText mEtComment;
    private MultipleStatusView mStatusViewComment;
    private SmartRefreshLayout mRefreshLayoutComment;
    private TextView mTvSend;
    private ImageView mIvSend;
    private CommentsAdapter mCommentsAdapter;
    /**
     * Index in mCommentsAdapter of the comment last tapped or long-pressed; a delete removes that
     * row and requestReport reads its id.
     */
    private int mItemCommentPosition;
    /**
     * Comment last tapped; OperationClickListener sign 100 compares its userid with mUserId to
     * choose between delete and reply.
     */
    private CommentListBean.DataBean mItemCommentBean;
    /**
     * Created lazily by showDialogFactory and reused for the share sheet and every comment option
     * and report dialog.
     */
    private DialogFactory mDialogFactory;
    /**
     * Empty for a top-level comment; choosing reply sets it to the replied-to user's id,
     * publishComment sends it, and resultComment clears it after a comment is posted.
     */
    private String comented_user = "";
    /**
     * Last value posted in a CanUploadEvent; onResume reloads page 1 when it is 1 and redraws the
     * feed when it is 3.
     */
    private int isUpload;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_attention_pro;
    }

    @Override
    protected void initData() {
        // Read before initView's first request, and kept as the baseline for onResume's
        // login-change check.
        mUserId = SpUtil.getUserId(mActitity);
        
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; CanUploadEvent posts arrive on the main
        // thread in OnMessageEvent.
        EventBus.getDefault().register(this);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        // Lets the footer follow the list content once loading has finished with no more data, so
        // the end-of-list footer sits under the last row.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Pull-to-refresh goes to onRefresh and pull-up goes to onLoadMore in this fragment.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        //初始化推荐老师条
        initLecturerRv();

        //初始化Adapter
        mAttentionAdapter = new FragmentAttention.AttentionAdapter(null);
        // Rows start empty, and the adapters are built before requestData so the replies have
        // lists to write into; the picture callback must be set before rows bind, because convert
        // hands mCallback to each picture layout.
        mAttentionAdapter.setPictureClickCallback(this);
        mAttentionAdapter.openLoadAnimation();
        //初始化列表布局对象
        LinearLayoutManager manager = new LinearLayoutManager(mActitity, LinearLayoutManager.VERTICAL, false);
        mRecycleView.setLayoutManager(manager);
        // Nested scrolling is turned off for the feed list, so it does not pass its scrolling on
        // to a nested-scrolling parent.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(mAttentionAdapter);
        // Feed child clicks land in onItemChildClick, which tells them apart from lecturer clicks
        // by the adapter passed in.
        mAttentionAdapter.setOnItemChildClickListener(this);

        // The loading state stays until resultInformList calls showContent, or until requestData
        // shows the empty state for a logged-out user.
        mStatusView.showLoading();



        //初始化查看器
        initImageHelper();
        //请求接口
        requestData(pageNo);

    }

    private void initLecturerRv() {
        // The header is made visible on every init, even if iv_close hid it earlier.
        mLlHeader.setVisibility(View.VISIBLE);
        mRecycleViewLecturer.setLayoutManager(new LinearLayoutManager(mActitity, LinearLayoutManager.HORIZONTAL, false));
        mLecturerAdapter = new LecturerAdapter(null);
        // Item taps open the lecturer's homepage through onItemClick; follow button taps go to
        // onItemChildClick.
        mLecturerAdapter.setOnItemClickListener(this);
        mLecturerAdapter.setOnItemChildClickListener(this);
        mRecycleViewLecturer.setAdapter(mLecturerAdapter);
    }

    //查看器
    private ImageWatcherHelper mImageHelper;

    private void initImageHelper() {
        // onThumbPictureClick uses this helper to open full-size images from a group of
        // thumbnails.
        mImageHelper = ImageWatcherHelper.with(mActitity, new SimpleLoader())
                .setErrorImageRes(R.mipmap.icon_xueyijia_loading); // 配置error图标
    }


    /**
     * 请求接口
     *
     * @param pageNo
     */
    private void requestData(int pageNo) {
        // With no login, neither the lecturer strip nor the feed is requested, and the empty view
        // replaces the loading one.
        if (TextUtils.isEmpty(mUserId)) {
            mStatusView.showEmpty();
            return;
        }
        // The lecturer strip is fetched again with every feed page, load-more pages included.
        requestLecturers();
        reqyestAttention(pageNo);
    }

    //请求关注列表
    private void reqyestAttention(int pageNo) {
        ConsUrl urlCircle = RetrofitUtils.createApi(ConsUrl.class);
        // Sends the page number with the other fixed arguments; the reply comes back as 8888 and
        // goes to resultInformList.
        requestData(urlCircle.requestCircleInfo(pageNo, 10, 3, mUserId), 8888);
    }

    //请求推荐老师列表
    private void requestLecturers() {
        ConsUrl urlLecturer = RetrofitUtils.createApi(ConsUrl.class);
        // The reply comes back as 8890, and resultRecommendLecturers replaces the whole strip with
        // it.
        requestData(urlLecturer.requestRecommendLecturers(mUserId), 8890);
    }

    //关注老师
    private void attentionLecturer(String uid) {
        ConsUrl urlAttention = RetrofitUtils.createApi(ConsUrl.class);
        // The reply comes back as 8891 and marks the row at mLecturerPosition as followed.
        requestData(urlAttention.requestAttention(mUserId, uid), 8891);
    }

    //取消关注老师
    private void cancleAttentionLecturer(String uid) {
        ConsUrl urlCancle = RetrofitUtils.createApi(ConsUrl.class);
        // The reply comes back as 8892 and marks the row at mLecturerPosition as unfollowed (value
        // 2).
        requestData(urlCancle.requestCancelAttention(mUserId, uid), 8892);
    }

    @Override
    public void onResponseResult(int what, String response) {
        // Each request code set at a call site picks one result method here; a code with no case,
        // such as 8923 from the share tap, reaches default and its reply is dropped.
        switch (what) {
            //关注列表
            case 8888:
                resultInformList(response);
                break;
            //推荐老师列表
            case 8890:
                resultRecommendLecturers(response);
                break;
            //关注老师
            case 8891:
                resultAttention(response);
                break;
            //取消关注
            case 8892:
                resultCancelAttention(response);
                break;
            //点赞
            case 8893:
                resultLikePro(response);
                break;
            //取消点赞
            case 8894:
                resultUnlikePro(response);
                break;
            case 8895:
                resultCollect(response);
                break;
            case 8896:
                resultCancelCollect(response);
                break;
            case 8897:
                resultCommentList(response);
                break;
            case 8898:
                resultComment(response);
                break;
            case 8999:
                resultDeleteComment(response);
                break;
            case 8900:
                resultReportComment(response);
                break;
            default:
                break;
        }
    }

    //评论
    private void resultComment(String strResult) {
        // Hides the keyboard that was opened for typing, using the comment box's window token
        // while the dialog is still showing.
        InputMethodManager imm = (InputMethodManager) mActitity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Resets the reply target, so the next send is a top-level comment again.
        comented_user = "";
        CommentResultBean resultBean = GsonUtil.json2bean(strResult, CommentResultBean.class);
        mEtComment.setText("");
        // The new comment is appended after the comments already loaded.
        mCommentsAdapter.addData(mCommentsAdapter.getData().size(), resultBean.data);
        IntentUtil.showToastWithContext(resultBean.message);
        // Raises the comment count on the feed row the dialog was opened for: a csum of 4 becomes
        // 5, and only that row rebinds to show it.
        ProductionCircleBean.DataBean listBean = mAttentionAdapter.getData().get(mPosition);
        listBean.csum++;
        mAttentionAdapter.getData().set(mPosition, listBean);
        mAttentionAdapter.notifyItemChanged(mPosition);
        // Replaces the empty state that a work with no earlier comments was showing.
        mStatusViewComment.showContent();
    }

    private void resultDeleteComment(String strResult) {
        BaseBean baseBean = GsonUtil.json2bean(strResult, BaseBean.class);
        // A refused delete, or the fallback reply of a failed request, keeps the comment.
        if (!baseBean.success) {
            IntentUtil.showToastWithContext(baseBean.message == null ? baseBean.msg : baseBean.message);
            return;
        }
        // Removes the row chosen in commentItemLis, then lowers the count on the feed row at
        // mPosition, for example a csum of 5 becomes 4.
        mCommentsAdapter.remove(mItemCommentPosition);
        IntentUtil.showToastWithContext(baseBean.message);
        ProductionCircleBean.DataBean listBean = mAttentionAdapter.getData().get(mPosition);
        listBean.csum--;
        mAttentionAdapter.getData().set(mPosition, listBean);
        mAttentionAdapter.notifyItemChanged(mPosition);
    }

    private void resultReportComment(String strResult) {
        BaseBean baseBean = GsonUtil.json2bean(strResult, BaseBean.class);
        // Shows the server's message for a report, whatever the outcome.
        showToast(baseBean.message);
    }

    private void resultCommentList(String strReuslt) {
        CommentListBean commentListBean = GsonUtil.json2bean(strReuslt, CommentListBean.class);
        // Null data leaves the list as it is; any non-null list is taken as the full comment set,
        // so load-more is closed straight away.
        if (commentListBean.data != null) {
            mCommentsAdapter.addData(commentListBean.data);
            mRefreshLayoutComment.finishLoadMoreWithNoMoreData();
        }

        // The empty or content state follows the adapter's total, so a null reply on an empty list
        // still shows empty.
        if (mCommentsAdapter.getData().size() <= 0) {
            mStatusViewComment.showEmpty();
        } else {
            mStatusViewComment.showContent();
        }

    }

    private void resultInformList(String response) {
        // Three outcomes. A non-empty page is appended, after the old rows are cleared when pageNo
        // is 1. An empty page closes load-more with no more data. Null data changes no rows. In
        // every case the refresh ends and the content view is shown.
        ProductionCircleBean listBean = GsonUtil.json2bean(response, ProductionCircleBean.class);
        if (listBean.data != null) {
            if (listBean.data.size() > 0) {
                // Clearing here covers reloads that onResume starts when isUpload is 1, which do
                // not clear first; the old rows stay until a non-empty page arrives.
                if (pageNo == 1){
                    mAttentionAdapter.getData().clear();
                    mAttentionAdapter.notifyDataSetChanged();
                }
                mAttentionAdapter.addData(listBean.data);
                // Ends this load-more so the next one can start.
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mRefreshLayout.finishRefresh();
        mStatusView.showContent();


    }

    //刷新老师ui
    private void resultRecommendLecturers(String response) {
        RecommendLecturerBean lecturerBean = GsonUtil.json2bean(response, RecommendLecturerBean.class);
        // setNewData swaps the whole strip; a later follow reply indexes into this new list
        // through mLecturerPosition.
        mLecturerAdapter.setNewData(lecturerBean.data);
    }

    //取消关注老师
    private void resultCancelAttention(String response) {
        // The reply body is not read; 2 is the unfollowed value, which LecturerAdapter shows with
        // the mAttention label.
        changeAttentionState(2);
    }

    //关注老师
    private void resultAttention(String response) {
        // The reply body is not read; 1 is the followed value, shown with mHadAttention and a
        // selected button.
        changeAttentionState(1);
    }

    /**
     * Works on the lecturer strip at mLecturerPosition, which tv_attention taps set.
     */
    private void changeAttentionState(int isattention) {
        // Writes the field on the stored row and rebinds only that row, so only its button
        // redraws.
        RecommendLecturerBean.DataBean dataBean = mLecturerAdapter.getData().get(mLecturerPosition);
        dataBean.isattention = isattention;
        mLecturerAdapter.getData().set(mLecturerPosition, dataBean);
        mLecturerAdapter.notifyItemChanged(mLecturerPosition);
    }

    //取消赞
    private void resultUnlikePro(String response) {
        BaseBean baseBean = GsonUtil.json2bean(response, BaseBean.class);
        // Only a reply whose code equals CODE_103 flips the row; any other code leaves both the
        // like state and the count as they were.
        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
            changeLikeState("2");
        }
    }

    //点赞
    private void resultLikePro(String response) {
        BaseBean baseBean = GsonUtil.json2bean(response, BaseBean.class);
        // Same check as the unlike reply; on a match the row becomes liked and its count rises by
        // one.
        if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
            changeLikeState("1");
        }
    }

    private void changeLikeState(String islike) {
        // The value 2 lowers likeSum and any other value raises it: liking a row with 7 gives 8,
        // and unliking it afterwards gives 7 again.
        ProductionCircleBean.DataBean listBean = mAttentionAdapter.getData().get(mPosition);
        listBean.islike = islike;
        if (islike.equals("2")){
            listBean.likeSum--;
        }else {
            listBean.likeSum++;
        }

        mAttentionAdapter.getData().set(mPosition, listBean);
        mAttentionAdapter.notifyItemChanged(mPosition);
    }


    //取消收藏
    private void resultCancelCollect(String strResult) {
        // Collect replies are not parsed; any reply routed as 8896 marks the row at mPosition as
        // uncollected.
        changeCollectState("2");
    }


    //收藏
    private void resultCollect(String strResult) {
        changeCollectState("1");
    }

    private void changeCollectState(String state) {
        // Only iscollection changes, because the row keeps no collect count.
        ProductionCircleBean.DataBean listBean = mAttentionAdapter.getData().get(mPosition);
        listBean.iscollection = state;
        mAttentionAdapter.getData().set(mPosition, listBean);
        mAttentionAdapter.notifyItemChanged(mPosition);
    }


    @Override
    protected String setFragmentTag() {
        return FragmentAttention.class.getSimpleName();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Rows are cleared at once, so the list stays empty while page 1 loads.
        pageNo = 1;
        mAttentionAdapter.getData().clear();
        mAttentionAdapter.notifyDataSetChanged();
        requestData(pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page; resultInformList appends it because pageNo is now above 1.
        pageNo++;
        requestData(pageNo);
    }

    @OnClick({R.id.iv_close,R.id.tv_change})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                // Hides the lecturer strip until the next initView shows it again.
                mLlHeader.setVisibility(View.GONE);
                break;
            case R.id.tv_change:
                // Fetches a new set of recommended lecturers without touching the feed.
                requestLecturers();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the lecturer adapter registers this listener, so the position indexes the lecturer
        // list.
        RecommendLecturerBean.DataBean dataBean = mLecturerAdapter.getData().get(position);
        jumpHomepage(dataBean.id,dataBean.isteacher);
    }

    /**
     * Used both for lecturer taps and for avatar taps on feed rows; the id and isteacher are
     * passed on unchanged.
     */
    private void jumpHomepage(String uid,int isteacher) {
        ActivityLecturerHomepage.startAction(mActitity,uid,isteacher);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters send child clicks here, and the position is stored under the list it came
        // from so the result methods later read the right row.
        if (adapter == mLecturerAdapter) {
            mLecturerPosition = position;
        } else {
            mPosition = position;
        }
        // The position is kept even without a login, but nothing is requested in that case.
        if (TextUtils.isEmpty(mUserId)) {
            showToast("请先登录~");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_like:
                ProductionCircleBean.DataBean listBeanAttention = mAttentionAdapter.getData().get(position);
                // An islike value of 1 means liked, so the tap unlikes; any other value sends a
                // like.
                if (listBeanAttention.islike.equals("1")) {
                    //取消点赞
                    ConsUrl urlUnlike = RetrofitUtils.createApi(ConsUrl.class);
                    requestData(urlUnlike.requestUnlike(mUserId, listBeanAttention.id), 8894);
                } else {
                    //点赞
                    ConsUrl urlLike = RetrofitUtils.createApi(ConsUrl.class);
                    requestData(urlLike.requestLike(mUserId, listBeanAttention.id), 8893);
                }
                break;
            case R.id.iv_collect:
                ProductionCircleBean.DataBean listBeanCollect = mAttentionAdapter.getData().get(position);
                // An iscollection value of 1 means collected, so the tap uncollects. Collecting
                // sends the small image, an empty string, the description (or a fixed placeholder
                // text when it is blank), the work id and 1.
                if (listBeanCollect.iscollection.equals("1")) {
                    ConsUrl urlCancel = RetrofitUtils.createApi(ConsUrl.class);
                    requestData(urlCancel.requestCancelCollect(mUserId, listBeanCollect.uid, listBeanCollect.id), 8896);
                } else {
                    ConsUrl urlCollect = RetrofitUtils.createApi(ConsUrl.class);
                    requestData(urlCollect.requestCollect(mUserId, listBeanCollect.smWimg, "",
                            TextUtils.isEmpty(listBeanCollect.wdiscription) ? "空" : listBeanCollect.wdiscription, listBeanCollect.id, "1"), 8895);

                }
                break;
            case R.id.iv_share:
                ProductionCircleBean.DataBean dataBean = mAttentionAdapter.getData().get(position);
                // Makes sure the shared DialogFactory exists before the share sheet is shown.
                showDialogFactory();
                ConsUrl urlSaveClick = RetrofitUtils.createApi(ConsUrl.class);
                // Records the share tap on the server; code 8923 has no case in onResponseResult.
                requestData(urlSaveClick.saveClick("","0", dataBean.id), 8923);
                // Each platform button calls shareInfo, which reads the row at mPosition that this
                // tap just set.
                mDialogFactory.sharePlatsDialog(wxListener, wxCircleListener, qqListener, qqSpaceListener, cancleListener);
                break;
            case R.id.ll_message:
                // Opens a new comment dialog for the row at mPosition, which this tap just set.
                showDialogComment();
                break;
            case R.id.iv_user_photo:
                ProductionCircleBean.DataBean listBean = mAttentionAdapter.getData().get(position);
                jumpHomepage(listBean.uid,listBean.isteacher);
                break;
            case R.id.tv_attention:
                // An isattention value of 1 means followed, so the tap unfollows; otherwise it
                // follows. The row index was stored in mLecturerPosition at the top of this
                // method.
                if (mLecturerAdapter.getData().get(position).isattention == 1){
                    cancleAttentionLecturer(mLecturerAdapter.getData().get(position).id);
                }else {
                    attentionLecturer(mLecturerAdapter.getData().get(position).id);
                }
                break;
            default:
                break;
        }
    }

    private void showDialogComment() {
        // A new dialog, layout and adapter are built on every open, so comments from the
        // previously opened work do not carry over.
        mCommentDialog = new MyDialog(mActitity, R.style.DialogPopBottom2);
        View commentView = View.inflate(mActitity, R.layout.dialog_comment_list, null);
        mEtComment = commentView.findViewById(R.id.et_user_comment);
        // Focus changes swap the send text and the publish icon in onFocusChange.
        mEtComment.setOnFocusChangeListener(this);
        mStatusViewComment = commentView.findViewById(R.id.status_view);
        mRefreshLayoutComment = commentView.findViewById(R.id.refresh_layout);
        // No refresh or load-more listener is set on this layout; only resultCommentList closes
        // its load-more.
        mRefreshLayoutComment.setRefreshHeader(new FalsifyHeader(getContext()));
        mRefreshLayoutComment.setRefreshFooter(new ClassicsFooter(getContext()));
        commentView.findViewById(R.id.rl_publish).setOnClickListener(this);
        mTvSend = commentView.findViewById(R.id.tv_user_send);
        mIvSend = commentView.findViewById(R.id.iv_publish);
        RecyclerView rvComments = (RecyclerView) commentView.findViewById(R.id.recycle_comment);
        rvComments.setLayoutManager(new LinearLayoutManager(mActitity, LinearLayoutManager.VERTICAL, false));
        mCommentsAdapter = new CommentsAdapter(null);
        // Taps lead to delete or reply through commentItemLis; long presses go to onItemLongClick
        // for reporting.
        mCommentsAdapter.setOnItemClickListener(commentItemLis);
        mCommentsAdapter.setOnItemLongClickListener(this);
        rvComments.setAdapter(mCommentsAdapter);
        commentView.findViewById(R.id.iv_close).setOnClickListener(this);
        mCommentDialog.setContentView(commentView);
        mCommentDialog.setCanceledOnTouchOutside(true);
        // Runs inside MyDialog.dismiss before super.dismiss, so the edit text still has its window
        // token when the keyboard is hidden.
        mCommentDialog.setOnBeforeDismissListener(new OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager imm = (InputMethodManager) mActitity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Must be set before show, because MyDialog.show calls this listener without a null check.
        mCommentDialog.setOnAfterShowListener(new OnAfterShowListener() {
            @Override
            public void onShow() {
                // Requests the comments for the work at mPosition once the dialog is visible; the
                // reply comes back as 8897 and fills mCommentsAdapter.
                ProductionCircleBean.DataBean proList = mAttentionAdapter.getData().get(mPosition);
                ConsUrl urlCommentList = RetrofitUtils.createApi(ConsUrl.class);
                requestData(urlCommentList.requestCommentList(proList.id, proList.uid), 8897);

            }
        });
        mCommentDialog.show();
        // Sizing runs after show; the height is four fifths of the window height, so a height of
        // 1920 gives 1536.
        DialogAttrUtil.setAttrBottom(mCommentDialog, ViewGroup.LayoutParams.MATCH_PARENT, WindowHWUtil.getHeight(mActitity) * 4 / 5);
    }

    /**
     * Each platform listener only picks the target platform and hands it to shareInfo.
     */
    View.OnClickListener wxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareInfo(SHARE_MEDIA.WEIXIN);
        }
    };
    View.OnClickListener wxCircleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    };
    View.OnClickListener qqListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareInfo(SHARE_MEDIA.QQ);
        }
    };
    View.OnClickListener qqSpaceListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shareInfo(SHARE_MEDIA.QZONE);
        }
    };
    /**
     * Closes the share sheet without sharing.
     */
    View.OnClickListener cancleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDialogFactory.dismissDialog();
        }
    };

    @BindString(R.string.str_share_text_1)
    String str_share_text_1;

    /**
     * Shares the work at mPosition to the given platform, then closes the share sheet.
     */
    private void shareInfo(SHARE_MEDIA platform) {

        ProductionCircleBean.DataBean listBean = mAttentionAdapter.getData().get(mPosition);
        // Link to the work's page, built from the host, a fixed path and the work id.
        String targetUrl = URL_HOST + "artisticHomeAPIRun20190313/front/work/" + listBean.id;
        String uName = listBean.unickname;
        String text;
        // Uses the work's description as the share text, falling back to str_share_text_1 when it
        // is blank.
        if (!TextUtils.isEmpty(listBean.wdiscription)) {
            text = listBean.wdiscription;
        } else {
            text = str_share_text_1;
        }


        // File type 1 is shared as a video of the work file; other types are shared as a web link
        // whose thumbnail is the author's avatar.
        if (FileUtils2.getFileType(listBean.wimg) == 1) {
            UMVideo video = new UMVideo(URL_HOST + listBean.wimg);
            video.setTitle(uName + "作品");//视频的标题
            video.setDescription(text);//视频的描述
            video.setH5Url(targetUrl);
            new ShareAction(getActivity()).withMedia(video)
                    .setPlatform(platform)
                    .setCallback(mShareListener).share();
        } else {
            UMImage umImage = new UMImage(getActivity(), URL_HOST + listBean.uImageurl);
            UMWeb umWeb = new UMWeb(targetUrl);
            umWeb.setTitle(uName + "作品");
            umWeb.setDescription(text);
            umWeb.setThumb(umImage);
            new ShareAction(getActivity())
                    .withMedia(umWeb)
                    .setPlatform(platform)
                    .setCallback(mShareListener).share();
        }
        // The sheet closes right after the share starts; the outcome is reported through
        // mShareListener.
        mDialogFactory.dismissDialog();
    }

    /**
     * Only errors and cancels show a toast; start and success are silent.
     */
    UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享错误");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };

    @Override
    public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // Opens the full-size viewer from the tapped thumbnail, its sibling views and the
        // full-size uris built in AttentionAdapter.
        mImageHelper.show(i, imageGroupList, urlList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Binds one work: author, time, description, like and comment counts, like and collect state,
     * and either a video cover or a picture grid chosen by file type.
     */
    private class AttentionAdapter extends BaseQuickAdapter<ProductionCircleBean.DataBean, BaseViewHolder> {
        public AttentionAdapter(@Nullable List<ProductionCircleBean.DataBean> data) {
            super(R.layout.adapter_item_production, data);
        }

        /**
         * Stores the callback in the fragment's field rather than in the adapter, and returns the
         * adapter for chaining.
         */
        public FragmentAttention.AttentionAdapter setPictureClickCallback(MessagePicturesLayout.Callback callback) {
            mCallback = callback;
            return this;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductionCircleBean.DataBean item) {
            // The child click ids registered here are the ones onItemChildClick switches on for
            // feed rows.
            helper.setText(R.id.tv_user_name, item.unickname)
                    .setText(R.id.tv_time, DateUtil.formatTime3(item.wcreatetime))
                    .setText(R.id.tv_des, item.wdiscription)
                    .setText(R.id.tv_like_count, "" + item.likeSum)
                    .setText(R.id.tv_message_count, "" + item.csum)
                    .addOnClickListener(R.id.iv_collect)
                    .addOnClickListener(R.id.iv_share)
                    .addOnClickListener(R.id.ll_like)
                    .addOnClickListener(R.id.ll_message)
                    .addOnClickListener(R.id.iv_user_photo)
                    .getView(R.id.iv_like).setSelected(item.islike.equals("1"));
            helper.getView(R.id.iv_collect).setSelected(item.iscollection.equals("1"));
            // Both media views are hidden first because view holders are reused; the switch below
            // shows only the one this row needs.
            helper.getView(R.id.rl_player).setVisibility(View.GONE);
            helper.getView(R.id.iv_pictures).setVisibility(View.GONE);
            // The description view is hidden when the text is empty, so no blank line is left.
            helper.getView(R.id.tv_des).setVisibility(!TextUtils.isEmpty(item.wdiscription) ? View.VISIBLE : View.GONE);
            SimpleDraweeView imageView = helper.getView(R.id.iv_user_photo);
            imageView.setImageURI(URL_HOST + item.uImageurl);
            switch (FileUtils2.getFileType(item.wimg)) {
                case 1:
                    // File type 1 shows the smWimg cover, and a tap plays the wimg file.
                    helper.getView(R.id.rl_player).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) helper.getView(R.id.image_gif)).setImageURI(URL_HOST + item.smWimg);
                    helper.getView(R.id.rl_player).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JZVideoPlayerStandard.startFullscreen(mActitity, JZVideoPlayerStandard.class, URL_HOST + item.wimg, "");
                            // Plays the work in a second player inside a full-size dialog; the
                            // player's fullscreen button closes that dialog.
                            final Dialog dialog = new Dialog(mActitity, R.style.DialogPopBottom3);
                            JZVideoPlayerStandard jzVideoPlayerStandard = new JZVideoPlayerStandard(mActitity);
                            GlideUtil.loadImg(UIUtils.getContext(), URL_HOST + item.smWimg, jzVideoPlayerStandard.thumbImageView);
                            jzVideoPlayerStandard.setUp(URL_HOST + item.wimg, 0, "");
                            jzVideoPlayerStandard.startVideo();
                            jzVideoPlayerStandard.onEvent(JZUserAction.ON_CLICK_START_ICON);
                            jzVideoPlayerStandard.findViewById(R.id.fullscreen).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            jzVideoPlayerStandard.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            dialog.setContentView(jzVideoPlayerStandard);
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Releases the players whenever the dialog closes, whatever
                                    // closed it.
                                    JZVideoPlayer.releaseAllVideos();
                                }
                            });
                            dialog.show();
                            // Sizing after show makes the dialog fill the screen.
                            DialogAttrUtil.setAttrBySelf(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        }
                    });
                    break;
                case 2:
                // File types 2 and 3 both use the picture grid.
                case 3:
                    helper.getView(R.id.iv_pictures).setVisibility(View.VISIBLE);
                    MessagePicturesLayout ivPictures = helper.getView(R.id.iv_pictures);
                    List<Uri> listThumbs = new ArrayList<Uri>();
                    List<Uri> list = new ArrayList<Uri>();
                    List<ProductionCircleBean.DataBean.WorksMoresBean> worksMores = item.worksMores;
                    // The thumbnail and full-size lists are filled in step, so index i in one
                    // matches index i in the other; with no extra images, the row's own smWimg and
                    // wimg form a single pair.
                    if (worksMores != null && worksMores.size() > 0) {
                        for (int i = 0; i < worksMores.size(); i++) {
                            listThumbs.add(Uri.parse(URL_HOST + worksMores.get(i).smallimageurl));
                            list.add(Uri.parse(URL_HOST + worksMores.get(i).wsaveurl));
                        }
                    } else {
                        listThumbs.add(Uri.parse(URL_HOST + item.smWimg));
                        list.add(Uri.parse(URL_HOST + item.wimg));
                    }
                    // The callback is set before set is called, so the thumbnails bound here
                    // report their taps.
                    ivPictures.setCallback(mCallback);
                    ivPictures.set(listThumbs, list);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds each recommended lecturer's name, round avatar and follow button.
     */
    private class LecturerAdapter extends BaseQuickAdapter<RecommendLecturerBean.DataBean, BaseViewHolder> {
        public LecturerAdapter(@Nullable List<RecommendLecturerBean.DataBean> data) {
            super(R.layout.adapter_attention_circle, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, RecommendLecturerBean.DataBean item) {
            helper.setText(R.id.tv_name, item.nickname)
                    .addOnClickListener(R.id.tv_attention);
            ((TextView)helper.getView(R.id.tv_attention)).setText(item.isattention == 1?mHadAttention:mAttention);
            // An isattention value of 1 selects the button; any other value leaves it unselected,
            // matching the label set above.
            helper.getView(R.id.tv_attention).setSelected(item.isattention == 1);
            GlideUtil.loadCircleImg(mActitity, URL_HOST + item.imageurl, helper.getView(R.id.iv_photo));
        }
    }


    private class CommentsAdapter extends BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder> {
        /**
         * Normal comment text color, captured the first time a reported comment is bound, so
         * reused holders can be set back to it.
         */
        private ColorStateList mCommentColor;

        public CommentsAdapter(@Nullable List<CommentListBean.DataBean> data) {
            super(R.layout.adapter_comments, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, CommentListBean.DataBean item) {
            // An isauditDelete value of 1 marks a reported comment; its text is replaced with a
            // fixed notice in gray.
            if (!TextUtils.isEmpty(item.isauditDelete) && item.isauditDelete.equals("1")) {
                TextView tvComment = helper.getView(R.id.tv_comment);
                String content = "该评论已被举报";
                if (mCommentColor == null) {
                    mCommentColor = tvComment.getTextColors();
                }
                tvComment.setTextColor(UIUtils.getResources().getColor(R.color.color_999999));
                ((TextView) helper.getView(R.id.tv_comment)).setText(content);
            } else {
                // Restores the normal color on a holder that may have shown a reported comment;
                // while the field is null no comment has been grayed yet, so nothing needs
                // resetting.
                if (mCommentColor != null) {
                    ((TextView) helper.getView(R.id.tv_comment)).setTextColor(mCommentColor);
                }
                // An empty comented_user means a top-level comment, shown as plain content.
                if (TextUtils.isEmpty(item.comented_user)) {
                    String content = item.content;
                    ((TextView) helper.getView(R.id.tv_comment)).setText(content);
                } else {
                    // A reply shows the str_apply text, the replied user's name, a full-width
                    // colon and the content. The blue span runs from index 2 to the name length
                    // plus 3, exclusive, so a 4-letter name colors indexes 2 through 6.
                    int length = item.commentEdUserName.length();
                    SpannableString sp = new SpannableString(UIUtils.getString(R.string.str_apply) + item.commentEdUserName + "：" + item.content);
                    sp.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.color_2f82ff)), 2, length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.tv_comment)).setText(sp);
                }
            }
            helper.setText(R.id.tv_name, item.userName)
                    .setText(R.id.tv_comment_time, DateUtil.formatTime3(item.createtime));
            SimpleDraweeView imageView = helper.getView(R.id.iv_photo);
            imageView.setImageURI(URL_HOST + item.userImg);
        }
    }

    /**
     * A tap on your own comment offers delete, and a tap on anyone else's offers reply; both
     * choices go through OperationClickListener with sign 100.
     */
    private BaseQuickAdapter.OnItemClickListener commentItemLis = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            mItemCommentPosition = position;
            // The keyboard closes before the option dialog appears.
            KeyBoardUtils.hideKeyBoard(mActitity,view);
            mItemCommentBean = mCommentsAdapter.getData().get(position);
            String report = "";
            if (mItemCommentBean.userid.equals(mUserId)){
                report = "删除评论";
            }else {
                report = "回复";
            }
            showDialogFactory();
            mDialogFactory.showTwoChoice(report, cancel,
                    cancelListener, new OperationClickListener(100, "2"), UIUtils.getResources().getColor(R.color.color_black_222));
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While the box has focus the send text shows in place of the publish icon, and the
        // reverse when focus leaves.
        mTvSend.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        mIvSend.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_publish:
                // Sends the comment for the work at mPosition, the row the dialog was opened from.
                ProductionCircleBean.DataBean proList = mAttentionAdapter.getData().get(mPosition);
                publishComment(proList.id);
                break;
            case R.id.iv_close:
                // Goes through MyDialog.dismiss, so the keyboard is hidden first.
                mCommentDialog.dismiss();
                break;
            default:
                break;
        }
    }

    //发送评论
    private void publishComment(String proid) {
        // The text is trimmed, so input made only of spaces counts as empty and is not sent.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容~");
            return;
        }
        ConsUrl urlComment = RetrofitUtils.createApi(ConsUrl.class);
        // comented_user is empty for a new comment, or the replied user's id for a reply; the
        // server's answer comes back as 8898 and goes to resultComment.
        requestData(urlComment.commentAndRecommentPro(mUserId, proid, content,comented_user), 8898);
    }

    //评论长按举报
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the own-comment check, because requestReport later reads the comment at
        // this index.
        mItemCommentPosition = position;
        if (mUserId.equals(mCommentsAdapter.getData().get(position).userid)){
            showToast("那是你自己的评论");
            // Both branches return true, marking the long press as handled.
            return true;
        }
        // Type 2 travels with the report; confirming through OperationClickListener sign 200 opens
        // the list of reasons.
        showReportDialog("举报评论","2");
        return true;
    }


    private void showReportDialog(String report,String type) {
        // Shows a single confirm option with the report title; confirming opens the four reasons,
        // each carrying the same type.
        showDialogFactory();
        mDialogFactory.showTwoChoice(report, cancel,
                cancelListener, new FragmentAttention.OperationClickListener(200, type), UIUtils.getResources().getColor(R.color.color_f74203));
    }

    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDialogFactory.dismissDialog();
        }
    };
    @BindString(R.string.str_cancel)
    String cancel;
    @BindString(R.string.str_report_1)
    String report1;
    @BindString(R.string.str_report_2)
    String report2;
    @BindString(R.string.str_report_3)
    String report3;
    @BindString(R.string.str_report_4)
    String report4;

    /**
     * Creates the factory once and then keeps it; every dialog path calls this before using
     * mDialogFactory.
     */
    private void showDialogFactory() {
        if (mDialogFactory == null) {
            mDialogFactory = new DialogFactory(mActitity, R.style.DialogPopBottom);
        }
    }

    /**
     * Action for one dialog button, chosen by mSign. Sign 100 deletes or replies to
     * mItemCommentBean, sign 200 opens the list of reasons, and signs 1 to 4 send the report with
     * report1 to report4. mType is carried from the long press into each reason.
     */
    class OperationClickListener implements View.OnClickListener {
        private int mSign;
        private String mType;

        public OperationClickListener(int mSign,String type) {
            this.mSign = mSign;
            this.mType = type;
        }

        @Override
        public void onClick(View v) {
            switch (mSign) {
                case 100:
                    // The options dialog is dismissed first, before the delete request is sent or
                    // the keyboard opens.
                    mDialogFactory.dismissDialog();
                    if (mItemCommentBean.userid.equals(mUserId)){
                        ConsUrl urlDelete = RetrofitUtils.createApi(ConsUrl.class);
                        // Deletes by comment id with 2 and the user id; the reply comes back as
                        // 8999, and resultDeleteComment removes the row.
                        requestData(urlDelete.requestDeleteComment(mItemCommentBean.id, 2, mUserId), 8999);
                    }else {
                        // publishComment later sends this id, which makes the next comment a
                        // reply.
                        comented_user = mItemCommentBean.userid;
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager)mActitity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Opens the keyboard on the now focused box, so the reply can be typed
                        // straight away.
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                    }
                    break;
                case 1:
                    requestReport(report1,mType);
                    break;
                case 2:
                    requestReport(report2,mType);
                    break;
                case 3:
                    requestReport(report3,mType);
                    break;
                case 4:
                    requestReport(report4,mType);
                    break;
                case 200:
                    showDialogFactory();
                    // Each reason button gets its own listener with a sign from 1 to 4 and the
                    // carried type.
                    mDialogFactory.showFiveChoice(report1, report2, report3, report4, cancel,
                            cancelListener, new FragmentAttention.OperationClickListener(1,mType), new FragmentAttention.OperationClickListener(2,mType),
                            new FragmentAttention.OperationClickListener(3,mType), new FragmentAttention.OperationClickListener(4,mType));
                    break;
                default:
                    break;
            }
        }
    }


    private void requestReport(String report,String type) {
        // Closes the reason dialog before sending the report.
        mDialogFactory.dismissDialog();
        // Reports the comment at mItemCommentPosition, so that index must still match the list
        // when the reason is chosen; the reply comes back as 8900 and shows the server's message.
        CommentListBean.DataBean dataBean = mCommentsAdapter.getData().get(mItemCommentPosition);
        String wid = dataBean.id;
        ConsUrl urlReport = RetrofitUtils.createApi(ConsUrl.class);
        requestData(urlReport.requestReport(mUserId, wid,report,type), 8900);
    }

    /**
     * Called by MyDialog.dismiss just before the dialog closes.
     */
    public interface OnBeforeDismissListener {
        void onDismiss();
    }

    /**
     * Called by MyDialog.show once the dialog is on screen.
     */
    public interface OnAfterShowListener {
        void onShow();
    }

    /**
     * Dialog used for the comment list, with hooks that run before dismiss and after show.
     */
    public class MyDialog extends Dialog {

        private OnBeforeDismissListener onBeforeDismissListener;
        private OnAfterShowListener mOnAfterShowListener;

        public void setOnAfterShowListener(OnAfterShowListener onAfterShowListener) {
            mOnAfterShowListener = onAfterShowListener;
        }

        public MyDialog(Context context) {
            super(context);
        }

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        protected MyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps the keyboard hidden when the dialog opens and resizes the window when the
            // keyboard appears, so the input row stays visible.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener) {
            this.onBeforeDismissListener = onBeforeDismissListener;
        }

        @Override
        public void dismiss() {
            if (null != onBeforeDismissListener) {
                onBeforeDismissListener.onDismiss();
            }
            // super.dismiss runs after the hook, while the dialog's views are still attached.
            super.dismiss();
        }

        @Override
        public void show() {
            super.show();
            // Calls the after-show listener without a null check, so setOnAfterShowListener must
            // come before show.
            mOnAfterShowListener.onShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(CanUploadEvent event) {
        // Only stores the value; onResume acts on it.
        isUpload = event.getUpload();

    }

    @Override
    public void onResume() {
        super.onResume();
        //登录用户变化时重新请求
        String userId = SpUtil.getUserId(mActitity);
        // A changed login drops the old rows and reloads from page 1. A logout gives an empty id,
        // which requestData shows as the empty state.
        if (!userId.equals(mUserId)){
            mUserId = userId;
            pageNo = 1;
            mAttentionAdapter.getData().clear();
            mAttentionAdapter.notifyDataSetChanged();
            requestData(pageNo);
        }
        // An isUpload value of 1 reloads page 1 without clearing first; resultInformList replaces
        // the rows if that page has any.
        if (isUpload == 1){
            pageNo = 1;
            requestData(pageNo);
        }
        // An isUpload value of 3 redraws the current rows without sending a request.
        if (isUpload == 3 && mAttentionAdapter != null){
            mAttentionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        // Stops any player still running from a feed video.
        JZVideoPlayer.releaseAllVideos();
    }
}
