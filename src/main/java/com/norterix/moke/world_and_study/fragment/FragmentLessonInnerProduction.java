/*
 * Shows a paged list of works for one lesson, with like toggling, a full-screen image viewer and a
 * bottom comment dialog that has its own paged list, text posting and voice playback. Every
 * network call goes through requestData with a numeric code, and onResponseResult routes each
 * response by that code to proInfo, commentList, sendComment or dianzan. The page counters pageNo
 * and pageNoComment are set before each request and read when the response arrives, to choose
 * between replacing and appending rows. The comment dialog and its adapter are rebuilt on each
 * open and act on the work at mProPosition. The EventBus registration made in initView is undone
 * in onDestroy.
 */
package com.norterix.moke.world_and_study.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belvovio.base.util.server.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.norterix.moke.R;
import com.norterix.moke.base.FragmentNormalBase;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.mine.manager.MediaManager;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.DensityUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.ImageLoadConfigUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.adapter.LessonProductionAdapter;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.CommentListBean;
import com.norterix.moke.world_and_study.bean.LessonVideoAllProductionBean;
import com.norterix.moke.world_and_study.bean.TaskCommentBean;
import com.norterix.moke.world_and_study.bean.TaskPublishCommentBean;
import com.norterix.moke.world_and_study.event.CanUploadEvent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热门作品
 */
public class FragmentLessonInnerProduction extends FragmentNormalBase implements
        BaseQuickAdapter.OnItemChildClickListener, View.OnFocusChangeListener,
        LessonProductionAdapter.onItemProClickListener, OnRefreshLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the lesson id and initData reads it back.
     */
    private static final String LESSON_DETAILS_ID = "lesson_details_id";
    private static final String TAG = FragmentLessonInnerProduction.class.getSimpleName();
    private LinearLayoutManager mManager;
    private String mLessonDetailsID;
    /**
     * Checked by changeLike with TextUtils.isEmpty, which treats null and empty alike, before a
     * like request is sent.
     */
    private String mUserId;
    private LessonProductionAdapter mGoodProductionAdapter;
    /**
     * Holds only the latest page parsed by proInfo; the adapter's data is the full list on screen.
     */
    private List<LessonVideoAllProductionBean.DataMapBean.ProductionBean.ListBean> mProductionList;
    private MultipleStatusView mStatusViewComment;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private SmartRefreshLayout mRefreshLayoutComment;
    private MyDialog mCommentDialog;
    @BindView(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * 1-based page of works: onRefresh and the upload event reset it to 1, onLoadMore increments
     * it, and proInfo reads it to replace or append.
     */
    private int pageNo = 1;

    @BindView(R.id.recyclerView_production)
    RecyclerView mRecyclerViewProduction;

    private int currPosition = 0;
    /**
     * Adapter row whose comment icon opened the dialog; publishComment and requestCommentData take
     * the work id from this row.
     */
    private int mProPosition;
    private EditText mEtComment;
    private TextView mTvSend;
    private ImageView mIvSend;

    @Override
    protected void initData() {
        // getArguments is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise given arguments.
        mLessonDetailsID = getArguments().getString(LESSON_DETAILS_ID);
        mUserId = SpUtil.getUserId(getContext());

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; OnEvent then receives CanUploadEvent on
        // the main thread.
        EventBus.getDefault().register(this);
        //下拉刷新
        configRefreshLayout();
        mManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        mRecyclerViewProduction.setLayoutManager(mManager);
        // Starts with no data; proInfo fills it through setNewData or addData.
        mGoodProductionAdapter = new LessonProductionAdapter(null);
        mGoodProductionAdapter.setOnItemChildClickListener(this);
        mGoodProductionAdapter.setOnItemProClickListener(this);
        mRecyclerViewProduction.setAdapter(mGoodProductionAdapter);
        // The loading state stays until proInfo switches to content or empty.
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestProductionData();
            }
        });
        requestProductionData();
    }

    private void configRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        //刷新控件的事件在onRefresh() onLoadMore()中
    }

    @Override
    public void onResponseResult(int what, String response) {
        // Codes match those passed to requestData: 8936 by requestCommentData, 8937 by
        // publishComment, 8938 by changeLike and 8939 by requestProductionData.
        if (what == 8936) {
            commentList(response);
        } else if (what == 8937) {
            sendComment(response);
        } else if (what == 8938) {
            dianzan(response);
        } else if (what == 8939) {
            proInfo(response);
        }
    }

    private void proInfo(String response) {
        Log.e(TAG, response);
        LessonVideoAllProductionBean allProductionBean = GsonUtil.json2bean(response, LessonVideoAllProductionBean.class);
        // On code 1002 the message is shown and the host activity is finished, skipping all list
        // updates.
        if (allProductionBean.code == 1002) {
            showToast(allProductionBean.message);
            mActitity.finish();
            return;
        }

        // A null list leaves the adapter untouched, but the refresh still ends and the status view
        // is still updated below.
        if (allProductionBean.dataMap.Production.list != null) {
            mProductionList = allProductionBean.dataMap.Production.list;

            // Example: page 1 with 10 items replaces the data, page 3 with 4 items appends them,
            // and an empty page marks no more data so the footer stops loading.
            if (mProductionList.size() > 0) {

                if (pageNo == 1) {
                    mGoodProductionAdapter.setNewData(mProductionList);
                } else {
                    mGoodProductionAdapter.addData(mProductionList);
                }
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Runs for every parsed response, ending a pull-to-refresh or the first load; empty or
        // content is chosen from the adapter's whole list, not from this page.
        mRefreshLayout.finishRefresh();
        if (mGoodProductionAdapter.getData().size() <= 0) {
            mStatusView.showEmpty();
        } else {
            mStatusView.showContent();
        }
    }

    /**
     * 点赞
     *
     * @param response
     */
    private void dianzan(String response) {
        //点赞取消点赞
        BaseBean baseBean = GsonUtil.json2bean(response, BaseBean.class);
        // The result is applied to currPosition, which is the last row whose like icon was
        // clicked when the response arrives.
        LessonVideoAllProductionBean.DataMapBean.ProductionBean.ListBean listBean = mGoodProductionAdapter.getData().get(currPosition);

        // Other codes leave the row unchanged, though it is still written back and redrawn.
        // Example: likesum 5 with code 1005 becomes 6 with islike 1; code 1003 then gives 5 with
        // islike 2.
        if (baseBean.code == 1005) {//点赞后
            listBean.islike = 1;
            listBean.likesum = listBean.likesum + 1;
        }
        if (baseBean.code == 1003) {//取消点赞
            listBean.islike = 2;
            listBean.likesum = listBean.likesum - 1;
        }
        mGoodProductionAdapter.getData().set(currPosition, listBean);
        mGoodProductionAdapter.notifyItemChanged(currPosition);
    }

    private void sendComment(String response) {
        TaskPublishCommentBean publishCommentBean = GsonUtil.json2bean(response, TaskPublishCommentBean.class);
        // Only code 2000 changes the UI; otherwise the typed text stays in the input box.
        if (publishCommentBean.code == 2000) {
            //关闭软键盘
            InputMethodManager manager = (InputMethodManager) mActitity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            //添加数据到数据源中
            publishCommentBean.data.type = "0";
            // Type "0" makes CommentAdapter.convert render it as text; inserting at index 0 puts
            // the new comment on top, and the status view switches to content in case the list was
            // empty.
            mCommentAdapter.getData().add(0, publishCommentBean.data);
            mCommentAdapter.notifyDataSetChanged();
            mEtComment.setText("");
            mStatusViewComment.showContent();

        }
    }

    private void commentList(String response) {
        TaskCommentBean taskCommentBean = GsonUtil.json2bean(response, TaskCommentBean.class);

        // Responses with another code leave the comment refresh layout and status view as they
        // were.
        if (taskCommentBean.code == 2000) {

            // Page 1 replaces the comments and later pages append; a missing or empty page ends
            // loading with no more data.
            if (taskCommentBean.data != null && taskCommentBean.data.list.size() > 0) {

                if (pageNoComment == 1) {
                    mCommentAdapter.setNewData(taskCommentBean.data.list);
                } else {
                    mCommentAdapter.addData(taskCommentBean.data.list);
                }
                mRefreshLayoutComment.finishLoadMore();
            } else {
                mRefreshLayoutComment.finishLoadMoreWithNoMoreData();
            }

            mRefreshLayoutComment.finishRefresh();
            if (mCommentAdapter.getData().size() <= 0) {
                mStatusViewComment.showEmpty();
            } else {
                mStatusViewComment.showContent();
            }
        }
    }

    private void requestProductionData() {
        // Requests 10 items of page pageNo for this user and lesson; the response comes back
        // through onResponseResult under code 8939.
        requestData(RetrofitUtils.createApi(ConsUrl.class).hotProduction(mUserId, mLessonDetailsID, pageNo, 10), 8939);
    }


    /**
     * 查看大图
     *
     * @param photos
     */
    @Override
    public void onItemProClick(List<String> photos,int position) {
        // Opens a dialog holding a banner over the given photo list; tapping any banner page
        // dismisses the dialog.
        final Dialog dialog = new Dialog(mActitity, R.style.DialogPop);
        View view    =     getLayoutInflater().inflate(R.layout.dialog_banner_2, null);
        Banner bannerImage =(Banner)view.findViewById(R.id.banner_image);
        bannerImage.setImageLoader(new ImageLoadConfigUtil());
        bannerImage.setImages(photos);
        bannerImage.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                dialog.dismiss();
            }
        });
        bannerImage.start();
        dialog.setContentView(view);
        dialog.show();

        DialogAttrUtil.setAttrBySelf(dialog, -1, -1);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Only the like and comment icons are handled; other child ids fall through with no
        // effect.
        switch (view.getId()) {
            case R.id.iv_dianzan:
                // Recorded for like clicks, because dianzan() uses it to find the row to update.
                currPosition = position;
                changeLike(position);
                break;
            case R.id.iv_message:
                // Stored before showMessage because the dialog's comment requests and
                // publishComment all read the work from this row.
                mProPosition = position;
                showMessage();
                break;
        }

    }

    private void showMessage() {
        // A new dialog, view tree and CommentAdapter are built on every open, replacing the fields
        // that commentList and sendComment write to.
        mCommentDialog = new MyDialog(mActitity, R.style.DialogPopBottom2);

        View commentView = View.inflate(mActitity, R.layout.dialog_comment_list, null);
        mEtComment = (EditText) commentView.findViewById(R.id.et_user_comment);//输入评论
        mStatusViewComment = (MultipleStatusView) commentView.findViewById(R.id.status_view);
        mRefreshLayoutComment = (SmartRefreshLayout) commentView.findViewById(R.id.refresh_layout);
        mRefreshLayoutComment.setRefreshHeader(new ClassicsHeader(getContext()));
        mRefreshLayoutComment.setRefreshFooter(new ClassicsFooter(getContext()));
        mRefreshLayoutComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNoComment is kept apart from pageNo, so paging comments leaves the work
                // list's page unchanged.
                pageNoComment++;
                requestCommentData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNoComment = 1;
                requestCommentData();
            }
        });
        //添加焦点改变监听
        mEtComment.setOnFocusChangeListener(this);
        //发送评论
        commentView.findViewById(R.id.rl_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishComment();
            }
        });

        // onFocusChange toggles these two: the send text shows while the input has focus, the send
        // icon otherwise.
        mTvSend = (TextView) commentView.findViewById(R.id.tv_user_send);
        mIvSend = (ImageView) commentView.findViewById(R.id.iv_publish);
        //评论列表
        RecyclerView rvComments = (RecyclerView) commentView.findViewById(R.id.recycle_comment);

        LinearLayoutManager manager = new LinearLayoutManager(mActitity, LinearLayoutManager.VERTICAL, false);

        rvComments.setLayoutManager(manager);
        // Must be assigned before show(), because the after-show listener immediately requests
        // comments whose response is written into this adapter.
        mCommentAdapter = new CommentAdapter(null);
        rvComments.setAdapter(mCommentAdapter);
        commentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentDialog.dismiss();
            }
        });
        mCommentDialog.setContentView(commentView);
        mCommentDialog.setCanceledOnTouchOutside(true);

        // Called by MyDialog.dismiss before the window closes, hiding the keyboard and stopping
        // any comment audio still playing.
        mCommentDialog.setOnBeforeDismissListener(new OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager manager = (InputMethodManager) mActitity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                MediaManager.release();
            }
        });
        // MyDialog.show calls this right after super.show, so the loading state and a page-1
        // request start each time the dialog appears.
        mCommentDialog.setOnAfterShowListener(new OnAfterShowListener() {
            @Override
            public void onShow() {
                mStatusViewComment.showLoading();
                pageNoComment = 1;
                requestCommentData();
            }
        });
        mCommentDialog.show();

        // Height is four fifths of WindowHWUtil.getHeight by integer math; example: 2000 gives
        // 1600.
        DialogAttrUtil.setAttrBottom(mCommentDialog, -1, WindowHWUtil.getHeight(mActitity) * 4 / 5);
    }

    /**
     * 发表评论
     */
    private void publishComment() {
        LessonVideoAllProductionBean.DataMapBean.ProductionBean.ListBean listBean = mGoodProductionAdapter.getData().get(mProPosition);
        String trim = mEtComment.getText().toString().trim();
        // Whitespace-only input is rejected with a toast and no request is sent.
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入内容~");
            return;
        }
        // The trimmed text is posted for the selected work; sendComment handles the response under
        // code 8937.
        requestData(RetrofitUtils.createApi(ConsUrl.class).commentsWorks(mUserId, listBean.id, trim), 8937);
    }

    /**
     * 评论列表数据
     */
    private void requestCommentData() {
        LessonVideoAllProductionBean.DataMapBean.ProductionBean.ListBean listBean = mGoodProductionAdapter.getData().get(mProPosition);
        // Fetches 10 comments of page pageNoComment for the work at mProPosition.
        requestData(RetrofitUtils.createApi(ConsUrl.class).getReviewByWork(listBean.id, pageNoComment, 10), 8936);
    }


    /**
     * 点赞
     *
     * @param position
     */
    private void changeLike(int position) {
        // Without a stored user id a login toast is shown and no request is made, so dianzan never
        // runs for that click.
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.showToastWithContext("请先登录账户");
            return;
        }
        requestData(RetrofitUtils.createApi(ConsUrl.class).productionLike(mUserId, mGoodProductionAdapter.getData().get(position).id), 8938);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(CanUploadEvent event) {
        // Only upload value 1001 triggers a reload: the list is cleared at once and page 1 is
        // fetched again.
        if (event.getUpload() == 1001) {
            if (mGoodProductionAdapter != null) {
                mGoodProductionAdapter.getData().clear();
                mGoodProductionAdapter.notifyDataSetChanged();
            }
            pageNo = 1;
            requestProductionData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageNo = 1;
        requestProductionData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        pageNo++;
        requestProductionData();
    }

    public interface OnBeforeDismissListener {
        void onDismiss();
    }

    public interface OnAfterShowListener {
        void onShow();
    }

    /**
     * Dialog that calls its before-dismiss listener ahead of closing and its after-show listener
     * right after showing; show() calls the latter without a null check, so setOnAfterShowListener
     * must be called before show.
     */
    public class MyDialog extends Dialog {

        private OnBeforeDismissListener onBeforeDismissListener;
        private OnAfterShowListener mOnAfterShowListener;

        public MyDialog(Context context) {
            super(context);
        }

        public MyDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // ADJUST_RESIZE lets the window shrink for the soft keyboard so the input stays
            // visible, and STATE_HIDDEN keeps the keyboard closed when the dialog opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener) {
            this.onBeforeDismissListener = onBeforeDismissListener;
        }

        public void setOnAfterShowListener(OnAfterShowListener onAfterShowListener) {
            mOnAfterShowListener = onAfterShowListener;
        }

        @Override
        public void dismiss() {
            // The listener runs before super.dismiss, while the dialog's views are still attached.
            if (onBeforeDismissListener != null) {
                onBeforeDismissListener.onDismiss();
            }
            super.dismiss();
        }

        @Override
        public void show() {
            super.show();
            mOnAfterShowListener.onShow();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lesson_inner_production;
    }

    @Override
    protected String setFragmentTag() {
        return TAG;
    }

    /**
     * Stores the lesson id in the arguments Bundle, which initData reads back under
     * LESSON_DETAILS_ID.
     */
    public static Fragment newInstance(String lessonItemId) {

        Bundle args = new Bundle();
        args.putString(LESSON_DETAILS_ID, lessonItemId);
        FragmentLessonInnerProduction fragment = new FragmentLessonInnerProduction();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders text comments (type "0") and voice comments; pos holds the adapter position whose
     * audio last started (-1 for none) and mDrawables every sound animation seen, so only one
     * animates at a time.
     */
    class CommentAdapter extends BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder> {
        int pos = -1;
        private List<AnimationDrawable> mDrawables = new ArrayList<>();

        public CommentAdapter(@Nullable List<CommentListBean.DataBean> data) {
            super(R.layout.adapter_comments, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListBean.DataBean item) {
            //设置播放为false
            item.playing = false;
            TextView tvComment = helper.getView(R.id.tv_comment);
            LinearLayout ll_d_sound = helper.getView(R.id.ll_d_sound);
            ImageView iv_d_sound = helper.getView(R.id.iv_d_sound);
            TextView tv_sound = helper.getView(R.id.tv_sound);//秒
            LinearLayout ll_d_sound_img = helper.getView(R.id.ll_d_sound_img);
            // Both views are hidden first because holders are recycled; the branch below reveals
            // only the one for this comment type.
            ll_d_sound.setVisibility(View.GONE);
            tvComment.setVisibility(View.GONE);
            if (item.type.equals("0")) {
                //文字
                tvComment.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_comment, item.content);
            } else {
                //语音
                ll_d_sound.setVisibility(View.VISIBLE);
                // item.sound is read as milliseconds and truncated to whole seconds; example:
                // "3500" shows 3 and sets the line width for 3 seconds.
                Formatter format = new Formatter(Locale.getDefault()).format("%d``", (int) (Double.valueOf(item.sound) / 1000));
                tv_sound.setText(format.toString());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_d_sound.getLayoutParams();
                params.width = DensityUtil.getVoiceLineWight(mContext, (int) (Double.valueOf(item.sound) / 1000));
                iv_d_sound.setLayoutParams(params);

                iv_d_sound.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        palyAudio(item, ll_d_sound_img, helper);
                    }
                });
            }

            helper.setText(R.id.tv_name, item.nickname)
                    .setText(R.id.tv_comment_time, DateUtil.formatTime2(item.time));
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_photo);
            simpleDraweeView.setImageURI("http://media.example/" + item.imageurl);
        }

        /**
         * 播放音频
         *
         * @param item
         * @param llSoundImg
         */
        private void palyAudio(CommentListBean.DataBean item, LinearLayout llSoundImg, BaseViewHolder helper) {
            // Voice shorter than 1000 ms is refused with a toast and nothing changes.
            if (Double.valueOf(item.sound) < 1000) {
                showToast("时间太短");
                return;
            }
            // Resets every tracked animation to its first frame and starts this row's, before
            // deciding whether playback stops.
            AnimationDrawable anim = getAnimationDrawable(llSoundImg, mDrawables);
            // A second tap on the row that is playing stops the sound and resets its animation;
            // any other row, or a row whose sound finished (pos is then -1), starts playback.
            // Example: tap row 2 plays it, tap row 2 again stops it, tap row 4 switches.
            if (pos == helper.getAdapterPosition()) {
                if (item.playing) {
                    item.playing = false;
                    MediaManager.release();
                    anim.stop();
                    anim.selectDrawable(0);
                    return;
                } else {
                    //同一位置且还没播放
                    item.playing = true;
                }
            }
            pos = helper.getAdapterPosition();
            item.playing = true;
            // Any earlier sound is released before the new one plays, so only one comment plays at
            // a time.
            MediaManager.release();
            MediaManager.playSound("http://media.example/" + item.content, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    anim.selectDrawable(0);
                    anim.stop();
                    // Clearing pos on completion makes the next tap on that row play again instead
                    // of stopping.
                    pos = -1;
                }

            });
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mTvSend.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        mIvSend.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
    }

    private CommentAdapter mCommentAdapter;
    /**
     * Comment page number, set to 1 on each dialog show or refresh and incremented on load-more.
     */
    private int pageNoComment = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView and releases any comment audio still playing.
        EventBus.getDefault().unregister(this);
        MediaManager.release();

    }

    @NonNull
    private AnimationDrawable getAnimationDrawable(LinearLayout llSoundImg, List<AnimationDrawable> mDrawables) {
        // The row's background must be an AnimationDrawable or the cast throws; each new one is
        // added to the list once, and the list only grows.
        AnimationDrawable anim = (AnimationDrawable) llSoundImg.getBackground();
        if (!mDrawables.contains(anim)) {
            mDrawables.add(anim);
        }
        // Stopping every tracked animation first leaves only the one started below running.
        for (AnimationDrawable itemDraw : mDrawables) {
            itemDraw.selectDrawable(0);
            itemDraw.stop();
        }
        anim.start();
        return anim;
    }
}
