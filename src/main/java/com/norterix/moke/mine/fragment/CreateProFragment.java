/*
 * Shows the signed-in user's own works as a list that pages ten at a time, with like, collect,
 * share, delete and a bottom comment sheet for each row. mCode comes from the arguments set by
 * instance(), and the code compares it with "1" and "2" to pick endpoints, row layout, comment
 * parsing and the share path. Every network call goes through requestData with a hex tag, and
 * onResponseResult sends the JSON to a handler chosen by that tag. Handlers for a single row read
 * currPosition, which onItemChildClick sets before any row action starts. Nested adapters draw the
 * media, image strips, teacher remarks and comments, and they play voice clips through
 * MediaManager.
 */
package com.norterix.moke.mine.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.mine.bean.MyCreateBean;
import com.norterix.moke.mine.manager.MediaManager;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ImageLoadConfigUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.activity.ActivityLessonDetails;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.CommentListBean;
import com.norterix.moke.world_and_study.bean.TaskCommentBean;
import com.norterix.moke.world_and_study.bean.TaskPublishCommentBean;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.view.TextureVideoViewOutlineProvider;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class CreateProFragment extends FragmentNormalBase implements OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Bundle key that instance() writes and initView reads, so the fragment must be created
     * through instance() for mCode to be set.
     */
    private static final String PROCODE = "procode";
    @BindView(R.id.recycle_view)
    RecyclerView              mRecycleView;
    @BindView(R.id.rl_title)
    RelativeLayout            mRlTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout              mRefreshLayout;
    @BindView(R.id.status_view)
    MultipleStatusView              mStatusView;
    /**
     * Compared with "1" and "2" in many places to choose requests, JSON shapes and which views a
     * row shows.
     */
    private String            mCode;
    private CreateProAdapter  mProAdapter;
    /**
     * The comment sheet fields below stay null until showDialogComment runs, and they are replaced
     * each time it runs. The comment response handlers use them, so they expect the sheet to have
     * been built first.
     */
    private SmartRefreshLayout              mRefreshLayoutComment;
    private EditText          mEtComment;
    private TextView          mTvSend;
    private MultipleStatusView mStatusViewComment;
    /**
     * One-based page index for the works list. onRefresh sets it to 1, onLoadMore raises it before
     * the request, and a failed list request lowers it again.
     */
    private int               pageNo   = 1;
    private String            mUserId;
    /**
     * Index of the last row whose child view was clicked. The like, collect, delete, share and
     * comment handlers read it when their reply arrives, so they all act on that row.
     */
    private int               currPosition = 0;
    private CommentAdapter    mCommentsAdapter;
    private ImageView         mIvSend;
    /**
     * Page index for the comment list. It is reset to 1 whenever the comment sheet opens.
     */
    private int               pageNoComment =1;
    private MyDialog          mCommentDialog;
    /**
     * Built again on each share click; the share, delete and cancel listeners close the sheet
     * through it.
     */
    private DialogFactory mFactory;

    @Override
    protected int setLayoutId() {
        // The shared header-and-list layout. initView hides its title bar because this fragment is
        // shown without one.
        return R.layout.layout_header_and_list;
    }

    @Override
    protected void initView() {
        // Throws if the fragment was built without arguments; instance() always supplies them.
        mCode = getArguments().getString(PROCODE);
        mUserId = SpUtil.getUserId(mActitity);
        mRlTitle.setVisibility(View.GONE);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mActitity));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mActitity));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mActitity));
        // Starts with no data, so the loading state stays visible until the first page's reply
        // reaches refreshData.
        mProAdapter = new CreateProAdapter(null);
        mProAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mProAdapter);
        mStatusView.showLoading();
        request();
    }

    private void request() {
        // Asks for page pageNo, ten items, for this user and mCode. Tag 0x22DD sends the reply to
        // refreshData.
        requestData(RetrofitUtils.createApi(ConsUrl.class).myCreation(mUserId, mCode, pageNo, 10), 0x22DD);
    }

    @Override
    public void onResponseResult(int what, String json) {
        // A fallback body means the call failed. For the list tag the load-more increment is
        // undone so the next pull asks for the same page again: if loading page 3 fails, pageNo
        // goes back to 2. Page 1 never drops below 1. The error view replaces the list for a
        // failed call of any tag.
        if (json.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            if (what == 0x22DD) {
                if (pageNo > 1) {
                    pageNo--;
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
            mStatusView.showError();
            return;
        }
        // Each tag matches the one passed to requestData by the method that started the call.
        switch (what) {
            case 0x22DD:
                MyCreateBean createBean = GsonUtil.json2bean(json, MyCreateBean.class);
                refreshData(createBean);
                break;
            case 0x22EA:
                dianzan(json);
                break;
            case 0x22E6:
                //删除
                BaseBean baseBean = GsonUtil.json2bean(json, BaseBean.class);
                // The row at currPosition is removed only when the reply code is 2000; the server
                // message is shown as a toast in every case.
                if (baseBean.code == 2000) {
                    mProAdapter.getData().remove(currPosition);
                    mProAdapter.notifyDataSetChanged();
                }
                showToast(baseBean.message);
                break;
            //弹出评论框请求数据
            case 0x22E8:
            // Both comment-list tags share this branch. For code "1" the list sits directly in
            // data; otherwise it is nested in data.list. If the list is missing, the sheet stays
            // in its loading state.
            case 0x22C1:
                if (mCode.equals("1")) {
                    CommentListBean commentListBean = GsonUtil.json2bean(json, CommentListBean.class);
                    if (commentListBean.data != null) {
                        resultCommentList(commentListBean.data);
                    }
                } else {
                    TaskCommentBean taskCommentBean = GsonUtil.json2bean(json, TaskCommentBean.class);
                    if (taskCommentBean.data != null && taskCommentBean.data.list != null) {
                        resultCommentList(taskCommentBean.data.list);
                    }
                }
                break;
            //评论
            case 0x22E9:
            // Both publish tags end in resultComment, which reads the same reply shape for either
            // endpoint.
            case 0x22C2:
                resultComment(json);
                break;
            // The like and unlike confirmations change only local state; the body is not read, so
            // success is assumed from reaching this point.
            case 0x22BD:
                getPositionAttention(1);
                break;
            case 0x22BE:
                getPositionAttention(2);
                break;
            // Collect and uncollect replies work the same way as likes, adjusting iscollection and
            // storesum locally.
            case 0x22BF:         //我的作品收藏
                CollectState(1);
                break;
            case 0x22C0:
                CollectState(2);
                break;
        }
    }

    /**
     * islike 1 means liked and adds one to prassnum; 2 means not liked and subtracts one. Writing
     * the object back and calling notifyItemChanged redraws only that row, so the list does not
     * jump.
     */
    private void getPositionAttention(int islike) {
        MyCreateBean.DataBean listBean = mProAdapter.getData()
                .get(currPosition);
        listBean.islike = islike;
        if (islike == 2) {
            listBean.prassnum--;
        } else {
            listBean.prassnum++;
        }
        mProAdapter.getData().set(currPosition, listBean);
        mProAdapter.notifyItemChanged(currPosition);
    }

    /**
     * Used for the single toggle endpoint, where the reply decides the direction. Code 1005 marks
     * the row liked and adds one; 1003 marks it unliked and subtracts one. Any other code leaves
     * the counts alone, but the row is still redrawn.
     */
    private void dianzan(String json) {
        BaseBean baseBean = GsonUtil.json2bean(json, BaseBean.class);
        MyCreateBean.DataBean dataBean = mProAdapter.getData().get(currPosition);
        if (baseBean.code == 1005) {
            dataBean.islike = 1;
            dataBean.prassnum++;
        }
        if (baseBean.code == 1003) {
            dataBean.islike = 2;
            dataBean.prassnum--;
        }
        mProAdapter.getData().set(currPosition, dataBean);
        mProAdapter.notifyItemChanged(currPosition);
    }

    /**
     * Same pattern as getPositionAttention, applied to iscollection and storesum: state 2
     * subtracts one, any other state adds one.
     */
    private void CollectState(int state) {
        MyCreateBean.DataBean listBean = mProAdapter.getData()
                .get(currPosition);
        listBean.iscollection = state;
        if (state == 2) {
            listBean.storesum--;
        } else {
            listBean.storesum++;
        }
        mProAdapter.getData().set(currPosition, listBean);
        mProAdapter.notifyItemChanged(currPosition);
    }

    /**
     * For code "1" the whole list arrives at once, so it replaces the adapter data and load-more
     * is closed straight away. Otherwise page 1 replaces the data and later pages append: ten rows
     * on page 2 after ten on page 1 give twenty. An empty page ends load-more.
     */
    private void resultCommentList(List<CommentListBean.DataBean> data) {
        if (mCode.equals("1")) {
            mCommentsAdapter.setNewData(data);
            mRefreshLayoutComment.finishLoadMoreWithNoMoreData();
        } else {
            if (data != null && data.size() > 0) {
                if (pageNoComment == 1) {
                    mCommentsAdapter.setNewData(data);
                } else {
                    mCommentsAdapter.addData(data);
                }
                mRefreshLayoutComment.finishLoadMore();
            } else {
                mRefreshLayoutComment.finishLoadMoreWithNoMoreData();
            }
        }
        // The refresh indicator is stopped in every case. The empty view is chosen from the
        // adapter's total rows, not from the size of this page.
        mRefreshLayoutComment.finishRefresh();
        if (mCommentsAdapter.getData().size() <= 0) {
            mStatusViewComment.showEmpty();
        } else {
            mStatusViewComment.showContent();
        }
    }

    /**
     * On success the keyboard is hidden and the new comment is given type "0". CommentAdapter then
     * draws it as text instead of a voice clip. It is inserted at the top, and the input is
     * cleared. The row's csum goes up by one, so the comment count under the item matches without
     * a reload.
     */
    private void resultComment(String json) {
        TaskPublishCommentBean publishCommentBean = GsonUtil.json2bean(json, TaskPublishCommentBean.class);
        if (publishCommentBean.data != null) {
            InputMethodManager imm = (InputMethodManager) mActitity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            publishCommentBean.data.type = "0";
            mCommentsAdapter.getData().add(0, publishCommentBean.data);
            mCommentsAdapter.notifyDataSetChanged();
            mEtComment.setText("");
            mStatusViewComment.showContent();
            MyCreateBean.DataBean dataBean = mProAdapter.getData().get(currPosition);
            dataBean.csum++;
            mProAdapter.notifyItemChanged(currPosition);
        }
    }

    /**
     * Page 1 replaces the adapter data and later pages append. An empty page marks the end of the
     * list so the footer stops asking for more.
     */
    private void refreshData(MyCreateBean createBean) {
        if (createBean.data != null) {
            if (createBean.data.size() > 0) {
                if (pageNo == 1) {
                    mProAdapter.setNewData(createBean.data);
                } else {
                    mProAdapter.addData(createBean.data);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            mRefreshLayout.finishRefresh();
        }
        // The empty view is chosen from the total rows held, so an empty later page still shows
        // the rows loaded before it.
        if (mProAdapter.getData().size() > 0) {
            mStatusView.showContent();
        } else {
            mStatusView.showEmpty();
        }
    }

    @Override
    protected String setFragmentTag() {
        return CreateProFragment.class.getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any voice clip from a remark or comment that is still playing when the fragment
        // goes away.
        MediaManager.release();
    }

    /**
     * The only place the code is stored in the arguments that initView reads back.
     */
    public static CreateProFragment instance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(PROCODE, code);
        CreateProFragment proFragment = new CreateProFragment();
        proFragment.setArguments(bundle);
        return proFragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        request();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; onResponseResult lowers it again if the call fails.
        pageNo++;
        request();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch so that later replies, the share sheet and the comment sheet
        // all act on this row.
        currPosition = position;
        MyCreateBean.DataBean dataBean = mProAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_header:
            case R.id.tv_title:
                ActivityLecturerHomepage.startAction(mActitity, dataBean.userid, dataBean.isteacher);
                break;
            //课业查看
            case R.id.ll_pro:
                //如果删除的了课程 查看不进会变null
                if (dataBean.courseid == null) {
                    showToast("已删除");
                    return;
                }
                ActivityLessonDetails.startAction(mActitity, dataBean.courseid);
                break;

            case R.id.ll_item_1_1:   //分享
                // A new bottom sheet each time; the six listeners passed in handle WeChat,
                // Moments, QQ, report, delete and cancel.
                mFactory = new DialogFactory(mActitity,R.style.DialogPopBottom);
                mFactory.share2(mListenerWx, mListenerWxc, mListenerQQ, mListenerJubao, mListenerDelete, mListenerCancle);
                break;
            case R.id.ll_item_1_2://收藏
                changeColleclt(dataBean);
                break;
            case R.id.ll_item_1_3:      //点赞
                // Code "1" toggles through separate like and unlike endpoints, chosen from the
                // local islike. Other codes call one toggle endpoint, whose reply tells dianzan
                // which way it went.
                if (mCode.equals("1")) {
                    changeLike(dataBean);
                } else {
                    requestData(RetrofitUtils.createApi(ConsUrl.class).productionLike(mUserId, dataBean.id), 0x22EA);
                }
                break;
            case R.id.ll_item_1_4:
                //文案评论
                showDialogComment();
                break;
        }
    }

    /**
     * islike 1 sends unlike with tag 0x22BE, which getPositionAttention(2) turns into a decrement.
     * Any other value sends like with tag 0x22BD, which increments.
     */
    private void changeLike(MyCreateBean.DataBean listBean) {
        if (listBean.islike == 1) {
            requestData(RetrofitUtils.createApi(ConsUrl.class).requestUnlike(mUserId, listBean.id), 0x22BE);
        } else {
            requestData(RetrofitUtils.createApi(ConsUrl.class).requestLike(mUserId, listBean.id), 0x22BD);
        }
    }

    /**
     * A collected row (1) is uncollected with tag 0x22C0. Otherwise the collect call sends the
     * name, an empty field, the description or a fixed placeholder when the description is empty,
     * the id and "1", with tag 0x22BF.
     */
    private void changeColleclt(MyCreateBean.DataBean dataBean) {
        if (dataBean.iscollection == 1) {
            requestData(RetrofitUtils.createApi(ConsUrl.class).requestCancelCollect(mUserId, dataBean.userid, dataBean.id), 0x22C0);
        } else {
            requestData(RetrofitUtils.createApi(ConsUrl.class)
                    .requestCollect(mUserId, dataBean.wname, "", TextUtils.isEmpty(dataBean
                            .wdiscription) ? "空" : dataBean.wdiscription, dataBean.id,
                            "1"), 0x22BF);
        }
    }

    /**
     * Each share listener passes its platform to share(), which builds the payload from the row at
     * currPosition.
     */
    View.OnClickListener mListenerWx = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            share(SHARE_MEDIA.WEIXIN);
        }
    };

    View.OnClickListener mListenerWxc = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    };


    View.OnClickListener mListenerQQ = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            share(SHARE_MEDIA.QQ);
        }
    };

    /**
     * Only shows a toast; no request is sent.
     */
    View.OnClickListener mListenerJubao = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showToast("已举报");
        }
    };

    /**
     * Sends the delete for the current row and closes the sheet at once. The row is removed later,
     * only if the reply code is 2000.
     */
    View.OnClickListener mListenerDelete = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            requestData(RetrofitUtils.createApi(ConsUrl.class).deleteProuction(mUserId,
                    mProAdapter.getData().get(currPosition).id),
                    0x22E6);
            mFactory.dismissDialog();
        }
    };

    View.OnClickListener mListenerCancle = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mFactory.dismissDialog();
        }
    };


    /**
     * Builds a new comment sheet on every call and binds all comment fields to its views, so the
     * handlers always write into the sheet on screen. Comments are fetched in the after-show
     * callback. The height is set after show() to four fifths of the window height: a 2000 px
     * window gives a 1600 px sheet.
     */
    private void showDialogComment() {
        pageNoComment = 1;
        mCommentDialog = new MyDialog(mActitity, R.style.DialogPopBottom2);
        View commentView = View.inflate(mActitity, R.layout.dialog_comment_list, null);
        mEtComment = commentView.findViewById(R.id.et_user_comment);
        // The listener reads mTvSend and mIvSend, which are assigned further down. It only runs on
        // a focus change after the sheet is shown, and by then both are set. Focus shows the send
        // text and hides the icon.
        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mTvSend.setVisibility(b ? View.VISIBLE : View.GONE);
                mIvSend.setVisibility(b ? View.GONE : View.VISIBLE);
            }
        });
        mStatusViewComment = commentView.findViewById(R.id.status_view);
        mRefreshLayoutComment = commentView.findViewById(R.id.refresh_layout);
        mStatusViewComment.showLoading();
        mRefreshLayoutComment.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayoutComment.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pulling down reloads page 1 and pulling up asks for the next page. Only the non-"1"
        // request sends the page number.
        mRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNoComment++;
                requestComment();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNoComment =1;
                requestComment();
            }
        });
        // Publishes a comment on the row at currPosition, using the text typed in mEtComment.
        commentView.findViewById(R.id.rl_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishComment(mProAdapter.getData().get(currPosition).id);
            }
        });
        mTvSend = commentView.findViewById(R.id.tv_user_send);
        mIvSend = commentView.findViewById(R.id.iv_publish);
        RecyclerView rvComments = commentView.findViewById(R.id.recycle_comment);
        rvComments.setLayoutManager(new LinearLayoutManager(mActitity, LinearLayoutManager.VERTICAL,
                false));
        mCommentsAdapter = new CommentAdapter(null);
        rvComments.setAdapter(mCommentsAdapter);
        commentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommentDialog.dismiss();
            }
        });
        mCommentDialog.setContentView(commentView);
        mCommentDialog.setCanceledOnTouchOutside(true);
        // Runs before the window closes. The keyboard is hidden while the input's window token is
        // still valid, and any clip playing in the sheet is stopped.
        mCommentDialog.setOnBeforeDismissListener(new OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager inputMethodManager = (InputMethodManager) mActitity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The same flag resultComment uses.
                inputMethodManager.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                MediaManager.release();
            }
        });
        // The first page is requested only after the sheet is on screen. The response handlers
        // expect the sheet's views to exist.
        mCommentDialog.setOnAfterShowListener(new OnAfterShowListener() {
            @Override
            public void onShow() {
                requestComment();
            }
        });
        mCommentDialog.show();
        // The multiplication comes before the division, so integer truncation happens only once.
        DialogAttrUtil.setAttrBottom(mCommentDialog, WindowManager.LayoutParams.MATCH_PARENT, WindowHWUtil.getHeight(mActitity) *
                4 / 5);
    }

    /**
     * Code "1" loads the comments on a work; any other code loads the practice comments, which are
     * paged.
     */
    private void requestComment() {
        if (mCode.equals("1")) {           //请求作品评论列表
            requestProCommentData();
        } else {                              //请求练习评论列表
            requestLianxiCommentData();
        }
    }

    private void requestProCommentData() {
        // Sends no page number, which is why resultCommentList treats the reply for code "1" as
        // the complete list.
        requestData(RetrofitUtils.createApi(ConsUrl.class).requestCommentList(mProAdapter.getData().get(currPosition).id,mUserId), 0x22C1);
    }

    private void requestLianxiCommentData() {
        // Asks for page pageNoComment, ten comments per page, for the row at currPosition.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getReviewByWork(mProAdapter.getData().get(currPosition).id, pageNoComment, 10),
                0x22E8);
    }

    private void publishComment(String id) {
        // Trimmed first, so text that is only whitespace counts as empty and is rejected with a
        // toast.
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容~");
            return;
        }
        if (mCode.equals("1")) {      //评论或者回复列表   对作品
            // For code "1" the work author's userid is also sent; the other endpoint takes only
            // user, work id and text.
            requestData(RetrofitUtils.createApi(ConsUrl.class).commentAndRecommentPro(
                    mUserId, id, content,mProAdapter.getData().get(currPosition).userid), 0x22C2);
        } else {
            requestData(RetrofitUtils.createApi(ConsUrl.class).commentsWorks(mUserId, id, content), 0x22E9);
        }
    }

     /**
      * Every callback is empty, so share results, errors and cancels are not acted on.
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
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


    /**
     * The page path segment depends on mCode. File type 1, the type CreateProAdapter plays as
     * video, is shared as a video with a link to the page. Any other type is shared as a web link
     * with the media as its thumbnail. The share sheet is closed afterwards.
     */
    public void share(SHARE_MEDIA shareMedia) {
        MyCreateBean.DataBean dataBean = mProAdapter.getData().get(currPosition);
        String url="front/work/";
        if(mCode.equals("2")){
            url="front/production/";
        }
        if(FileUtils2.getFileType(dataBean.wsaveurl)==1){
            UMVideo video = new UMVideo("http://media.example/"+dataBean.wsaveurl);
            video.setH5Url("http://media.example/artisticHomeAPIRun20190313/"+url+dataBean.id);
            video.setTitle(dataBean.nickname+"的作品");
            video.setDescription(dataBean.wdiscription);
            new ShareAction(mActitity)
                    .withMedia(video)
                    .setPlatform(shareMedia)
                    .setCallback(mShareListener)
                    .share();
        }else{
            UMImage umImage = new UMImage(mActitity, "http://media.example/" + dataBean.wsaveurl);
            UMWeb web = new UMWeb("http://media.example/artisticHomeAPIRun20190313/"+url+dataBean.id);
            web.setTitle(dataBean.nickname+"的作品");
            web.setDescription(dataBean.wdiscription);
            web.setThumb(umImage);
            new ShareAction(mActitity)
                    .withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(mShareListener)
                    .share();
        }
        mFactory.dismissDialog();
    }

    /**
     * The row's background must be an AnimationDrawable. It is added to this adapter's list once.
     * Then every known animation is stopped at frame 0 before this one starts, so at most one
     * speaker animation per adapter runs at a time.
     */
    @NonNull
    private AnimationDrawable getAnimationDrawable(LinearLayout llSoundImg, List<AnimationDrawable>
            mDrawables) {
        AnimationDrawable anim = (AnimationDrawable) llSoundImg.getBackground();
        if (!mDrawables.contains(anim)) {
            mDrawables.add(anim);
        }
        //重置静止所有声音动画
        for (AnimationDrawable itemDraw : mDrawables) {
            itemDraw.selectDrawable(0);
            itemDraw.stop();
        }
        anim.start();
        return anim;
    }

    /**
     * Called by MyDialog.dismiss before the window is removed.
     */
    public interface OnBeforeDismissListener{
        public void onDismiss();
    }

    /**
     * Called by MyDialog.show right after the window is shown.
     */
    public interface OnAfterShowListener{
        public void onShow ();
    }

    /**
     * Adds a hook before dismiss and a hook after show to a plain Dialog. It is an inner class, so
     * it holds a reference to the fragment.
     */
    public class MyDialog extends Dialog {
        private OnAfterShowListener mOnAfterShowListener;
        private OnBeforeDismissListener onBeforeDismissListener;

        public void setOnAfterShowListener(OnAfterShowListener onAfterShowListener) {
            this.mOnAfterShowListener = onAfterShowListener;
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
            // The keyboard starts hidden, and the window resizes when the keyboard opens, so the
            // input row stays above it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE);
        }

        public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener) {
            this.onBeforeDismissListener = onBeforeDismissListener;
        }

        @Override
        public void dismiss() {
            // The hook runs before super.dismiss(), while the views and their window token still
            // exist.
            if(onBeforeDismissListener!=null){
                onBeforeDismissListener.onDismiss();
            }
            super.dismiss();
        }

        @Override
        public void show() {
            super.show();
            // The after-show listener has to be set before show() is called, because it is invoked
            // without a null check.
            mOnAfterShowListener.onShow();
        }
    }

    /**
     * 评论适配器
     */
    class CommentAdapter extends BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder> {
        /**
         * Adapter position of the clip started last, or -1 when none is playing; completion resets
         * it to -1.
         */
        int pos =-1;
        private List<AnimationDrawable> mDrawables = new ArrayList<>();
        public CommentAdapter(@Nullable List<CommentListBean.DataBean> data) {
            super(R.layout.adapter_comments, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CommentListBean.DataBean item) {
            // A freshly bound row always starts as not playing, so a recycled row does not carry
            // an old playing flag.
            item.playing =false;
            TextView tvComment = helper.getView(R.id.tv_comment);
            LinearLayout ll_d_sound = helper.getView(R.id.ll_d_sound);
            final ImageView iv_d_sound = helper.getView(R.id.iv_d_sound);
            TextView tv_sound = helper.getView(R.id.tv_sound);
            final LinearLayout ll_d_sound_img = helper.getView(R.id.ll_d_sound_img);
            ll_d_sound.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            // Code "1" rows are always text, with user fields from userName, userImg and
            // createtime. Other rows use type "0" for text and any other type for a voice clip,
            // with nickname, imageurl and time.
            if (mCode.equals("1")) {
                tvComment.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_name, item.userName)
                        .setText(R.id.tv_comment, item.content)
                        .setText(R.id.tv_comment_time, DateUtil.formatTime2(item.createtime));
                ((SimpleDraweeView) helper.getView(R.id.iv_photo)).setImageURI("http://media.example/"+item.userImg);
            } else {
                if (item.type.equals("0")) {
                    tvComment.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_comment, item.content);
                } else {
                    ll_d_sound.setVisibility(View.VISIBLE);
                    Formatter formatter = new Formatter(Locale.getDefault());
                    // sound is a duration in milliseconds held as a string. For "4500" this gives
                    // 4.5 and then 4, which is shown as 4 followed by two backticks. The same
                    // whole-second value sets the bar width through DensityUtil.
                    Formatter format = formatter.format("%d``", (int) ((Double.valueOf(item
                            .sound)) / 1000));
                    tv_sound.setText(format.toString());
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_d_sound
                            .getLayoutParams();
                    params.width = DensityUtil.getVoiceLineWight(mContext, (int) (Double
                            .valueOf(item.sound) / 1000));
                    iv_d_sound.setLayoutParams(params);
                    iv_d_sound.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            palyAudio(item, ll_d_sound_img,helper);
                        }
                    });
                }
                helper.setText(R.id.tv_name, item.nickname)
                        .setText(R.id.tv_comment_time, DateUtil.formatTime2(item.time));
                ((SimpleDraweeView) helper.getView(R.id.iv_photo)).setImageURI("http://media.example/"+item.imageurl);
            }
        }

        /**
         * Clips shorter than 1000 ms are refused with a toast. Tapping the row that is playing
         * stops it and resets its animation. Any other tap releases the current clip and plays
         * this one from the URL built from content.
         */
        private void palyAudio(CommentListBean.DataBean item, LinearLayout llSoundImg,
                               BaseViewHolder helper) {
            if (Double.valueOf(item.sound) < 1000) {
                CreateProFragment.this.showToast("时间太短");
                return;
            }
            final AnimationDrawable anim = getAnimationDrawable(llSoundImg, mDrawables);
            // Same row again: if it is playing, this tap is a stop. If it is not playing, because
            // it finished or was rebound, it falls through and starts again.
            if(pos==helper.getAdapterPosition()){
                if(item.playing){
                    item.playing=false;
                    MediaManager.release();
                    anim.stop();
                    anim.selectDrawable(0);
                    return;
                }else{
                    item.playing=true;
                }
            }
            pos = helper.getAdapterPosition();
            item.playing=true;
            // Releasing first makes sure only one clip plays through MediaManager at a time.
            MediaManager.release();
            MediaManager.playSound("http://media.example/" +item.content,new MediaPlayer.OnCompletionListener(){
                @Override
                public void onCompletion(MediaPlayer mp){
                    // On completion the animation goes back to frame 0 and pos is cleared, so the
                    // next tap on the same row plays it again.
                    anim.selectDrawable(0);
                    anim.stop();
                    pos =-1;
                }
            });
        }
    }


    /**
     * 老师评语适配器
     */
    class RemarkAdapter extends BaseQuickAdapter<MyCreateBean.DataBean.TeacherRemarkBean,
            BaseViewHolder> {
        /**
         * View types returned by getDefItemViewType; convert switches on them to show either the
         * voice bar or the text.
         */
        private static final int REMARK_SOUND = 1;
        private static final int REMARK_TEXT = 2;
        int pos =-1;
        private List<AnimationDrawable> mDrawables = new ArrayList<>();
        public RemarkAdapter(@Nullable List<MyCreateBean.DataBean.TeacherRemarkBean> data) {
            super(R.layout.adapter_sound_and_text, data);
        }

        @Override
        protected int getDefItemViewType(int position) {
            // Type "0" is text and "1" is sound. Any other type gets the default view type, which
            // matches neither case in convert, so both parts stay hidden.
            MyCreateBean.DataBean.TeacherRemarkBean remarkBean = getData().get(position);
            if (remarkBean.type.equals("0")) {
                return REMARK_TEXT;
            } else if(remarkBean.type.equals("1")){
                return REMARK_SOUND;
            }
            return super.getDefItemViewType(position);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyCreateBean.DataBean
                .TeacherRemarkBean item) {
            // Both parts are hidden first, because recycled rows may have shown the other type
            // before.
            LinearLayout llSound = helper.getView(R.id.ll_sound);
            TextView tvSound = helper.getView(R.id.tv_sound);
            TextView tvContent = helper.getView(R.id.tv_content);
            llSound.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            // The type is worked out again from the row's adapter position instead of being read
            // from the view holder.
            switch (getDefItemViewType(helper.getAdapterPosition())) {
                case REMARK_SOUND:
                    item.playing =false;
                    llSound.setVisibility(View.VISIBLE);
                    Formatter formatter = new Formatter(Locale.getDefault());
                    Formatter format = formatter.format("%d``", (int) ((Double.valueOf(item
                            .sound)) / 1000));
                    tvSound.setText(format.toString());
                    ImageView ivSound = helper.getView(R.id.iv_sound);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSound
                            .getLayoutParams();
                    params.width = DensityUtil.getVoiceLineWight(mContext, (int) (Double
                            .valueOf(item.sound) / 1000));
                    ivSound.setLayoutParams(params);
                    final LinearLayout llSoundImg = helper.getView(R.id.ll_sound_img);
                    ivSound.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            palyAudio(item, llSoundImg,helper);
                        }
                    });
                    break;
                case REMARK_TEXT:
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(item.content);
                    break;
            }
        }

        /**
         * Same play and stop logic as CommentAdapter.palyAudio, with this adapter's own pos and
         * animation list. Both still share the one MediaManager player.
         */
        private void palyAudio(MyCreateBean.DataBean.TeacherRemarkBean item, LinearLayout llSoundImg,
                               BaseViewHolder helper) {
            if (Double.valueOf(item.sound) < 1000) {
                CreateProFragment.this.showToast("时间太短");
                return;
            }
            final AnimationDrawable anim = getAnimationDrawable(llSoundImg, mDrawables);
            if(pos==helper.getAdapterPosition()){
                if(item.playing){
                    item.playing=false;
                    MediaManager.release();
                    anim.stop();
                    anim.selectDrawable(0);
                    return;
                }else{
                    item.playing=true;
                }
            }
            pos = helper.getAdapterPosition();
            item.playing=true;
            MediaManager.release();
            MediaManager.playSound("http://media.example/" +item.content,new MediaPlayer.OnCompletionListener(){

                @Override
                public void onCompletion(MediaPlayer mp){
                    anim.selectDrawable(0);
                    anim.stop();
                    pos =-1;
                }
            });
        }
    }

    /**
     * 作品图片列表适配器
     */
    class ListProAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Total image count, shown as the denominator of the position label; setSize must be
         * called before the strip is bound.
         */
        private int mSize;

        public ListProAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_prodution_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((SimpleDraweeView) helper.getView(R.id.iv_lesson_task_production)).setImageURI(item);
            TextView tvPosition = helper.getView(R.id.tv_position);
            // Shows a one-based position against the total: the third of five images passes 3 and
            // 5 into str_num.
            tvPosition.setText(UIUtils.getString(R.string.str_num, helper.getAdapterPosition() + 1,
                    mSize));
            // mutate() gives this view its own copy of the background, so setting alpha to 100 of
            // 255 does not fade other views that share the drawable.
            tvPosition.getBackground().mutate().setAlpha(100);
        }

        public void setSize(int size) {
            mSize = size;
        }
    }


    /**
     * Draws one work row: header, counts, description, course block and teacher remarks for code
     * "2", and one media view chosen by the file type.
     */
    class CreateProAdapter extends BaseQuickAdapter<MyCreateBean.DataBean, BaseViewHolder> {

        public CreateProAdapter(@Nullable List<MyCreateBean.DataBean> data) {
            super(R.layout.adapter_item_pro, data);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void convert(BaseViewHolder helper, MyCreateBean.DataBean item) {
            // Every optional part is hidden below before being turned back on, because rows are
            // recycled and could keep another item's layout.
            LinearLayout llPro = helper.getView(R.id.ll_pro);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvRemark = helper.getView(R.id.tv_remark);
            LinearLayout llItem2 = helper.getView(R.id.ll_item_1_2);
            LinearLayout llItem3 = helper.getView(R.id.ll_item_1_3);
            RecyclerView rvMessage = helper.getView(R.id.recycle_view_message);
            TextView tvComment = helper.getView(R.id.tv_comment);
            llPro.setVisibility(View.GONE);
            tvRemark.setVisibility(View.GONE);
            rvMessage.setVisibility(View.GONE);
            llItem2.setVisibility(View.GONE);
            tvComment.setVisibility(TextUtils.isEmpty(item.wdiscription) ? View.GONE : View
                    .VISIBLE);
            // Code "2" rows show the course block, the teacher remarks and the remark label. Other
            // codes show the collect button, selected when iscollection is 1.
            if (mCode.equals("2")) {
                llPro.setVisibility(View.VISIBLE);
                tvContent.setText(item.coursename);
                ((SimpleDraweeView) helper.getView(R.id.iv_thumb)).setImageURI("http://media.example/"+item.coursethumbnail);
                initRemark(item, rvMessage);
                tvRemark.setVisibility(item.isremark == 1 ? View.VISIBLE : View.GONE);
            } else {
                llItem2.setVisibility(View.VISIBLE);
                llItem2.setSelected(item.iscollection == 1);
            }
            llItem3.setSelected(item.islike == 1);
            helper.getView(R.id.video_player).setVisibility(View.GONE);
            helper.getView(R.id.iv_gif).setVisibility(View.GONE);
            helper.getView(R.id.recycle_view).setVisibility(View.GONE);
            // FileUtils2 type 1 plays as video, 2 as an animated GIF and 3 as an image strip. Any
            // other value leaves all three media views hidden.
            switch (FileUtils2.getFileType(item.wsaveurl)) {
                case 1:                          //视频
                    JZVideoPlayerStandard videoPlayer = helper.getView(R.id.video_player);
                    videoPlayer.setVisibility(View.VISIBLE);
                    // Resets the recycled player to its normal state before setUp loads this row's
                    // video.
                    videoPlayer.setState(JZVideoPlayer.CURRENT_STATE_NORMAL);
                    videoPlayer.setUp("http://media.example/" + item.wsaveurl, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                    // Clips the player to an outline with radius 10. These outline calls need API
                    // 21, hence the RequiresApi mark on convert.
                    videoPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(10));
                    videoPlayer.setClipToOutline(true);
                    // The video thumbnail is loaded from wname, not from wsaveurl.
                    GlideUtil.loadImgType(mContext, "http://media.example/" + item.wname,
                            videoPlayer.thumbImageView);
                    break;
                case 2:       //gif
                    helper.getView(R.id.iv_gif).setVisibility(View.VISIBLE);
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri("http://media.example/" + item.wname)
                            .setAutoPlayAnimations(true) // 自动播放gif动画
                            .build();
                    ((SimpleDraweeView) helper.getView(R.id.iv_gif)).setController(controller);
                    break;
                case 3:
                    initImgs(helper, item);
                    break;
            }
            // Registers the child views whose clicks go to onItemChildClick, which sets
            // currPosition and starts the matching action.
            helper.setText(R.id.tv_title, item.nickname)
                    .setText(R.id.tv_time, DateUtil.formatTime4(item.createtime))
                    .setText(R.id.tv_comment, item.wdiscription)
                    .setText(R.id.tv_item_2, item.storesum + "")
                    .setText(R.id.tv_item_3, item.prassnum + "")
                    .setText(R.id.tv_item_4, item.csum + "")
                    .addOnClickListener(R.id.iv_header)
                    .addOnClickListener(R.id.tv_title)
                    .addOnClickListener(R.id.ll_item_1_1)
                    .addOnClickListener(R.id.ll_item_1_2)
                    .addOnClickListener(R.id.ll_item_1_3)
                    .addOnClickListener(R.id.ll_item_1_4)
                    .addOnClickListener(R.id.ll_pro);
            ((SimpleDraweeView) helper.getView(R.id.iv_header)).setImageURI("http://media.example/"+item.imageurl);
        }

        /**
         * A new RemarkAdapter is built on each bind when remarks exist; a row without remarks
         * keeps the recycler hidden from convert's reset.
         */
        private void initRemark(MyCreateBean.DataBean item, RecyclerView rvMessage) {
            if (item.isremark == 1 && item.teacherRemark != null &&
                    item.teacherRemark.size() > 0) {
                rvMessage.setVisibility(View.VISIBLE);
                RemarkAdapter remarkAdapter = new RemarkAdapter(item
                        .teacherRemark);
                rvMessage.setLayoutManager(new LinearLayoutManager(mActitity));
                rvMessage.setAdapter(remarkAdapter);
            }
        }

        //展示作品图片和点击图片下标业务逻辑
        private void initImgs(BaseViewHolder helper, MyCreateBean.DataBean item) {
            // urlList holds the full-size images for the viewer and urlListThumb the thumbnails
            // for the strip. Without worksMores, both hold just wsaveurl.
            final List<String> urlList = new ArrayList<>();
            List<String> urlListThumb = new ArrayList<>();
            RecyclerView recyclerView = helper.getView(R.id.recycle_view);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                    .HORIZONTAL, false));
            if (item.worksMores != null && item.worksMores.size() > 0) {
                for (int i = 0; i < item.worksMores.size(); i++) {
                    urlListThumb.add("http://media.example/" + item.worksMores.get(i).smallimageurl);
                    urlList.add("http://media.example/" + item.worksMores.get(i)
                            .wsaveurl);
                }
            } else {
                urlListThumb.add("http://media.example/" + item.wsaveurl);
                urlList.add("http://media.example/" + item.wsaveurl);
            }
            ListProAdapter proAdapter = new ListProAdapter(urlListThumb);
            proAdapter.setSize(urlListThumb.size());
            // Tapping any thumbnail opens a full-screen dialog with a banner of all full-size
            // images. Tapping the banner closes it.
            proAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final Dialog dialog = new Dialog(mActitity, R.style.DialogPop);
                    View bannerView = getLayoutInflater().inflate(R.layout.dialog_banner_2, null);
                    Banner banner = bannerView.findViewById(R.id.banner_image);
                    banner.setImageLoader(new ImageLoadConfigUtil());
                    banner.setImages(urlList);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            dialog.dismiss();
                        }
                    });
                    banner.start();
                    dialog.setContentView(bannerView);
                    dialog.show();
                    // Size is set after show(), once the dialog's window exists, so the viewer
                    // fills the screen.
                    DialogAttrUtil.setAttrBySelf(dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                }
            });
            recyclerView.setAdapter(proAdapter);
        }
    }
}
