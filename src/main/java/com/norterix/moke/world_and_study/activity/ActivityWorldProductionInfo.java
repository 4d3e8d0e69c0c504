/*
 * Shows one work, chosen by the "wid" intent extra, and lets the viewer like, collect, share,
 * report, delete and comment on it. initView reads that id and the stored "user_id", shows a
 * loading state and sends the detail request. Each request through requestData carries a code, and
 * onRequestResponse routes the reply by that code to a result method. dataForView stores the
 * reply's data in mInfoDetails. Later actions read that object and update it in place, so they
 * only work once the detail has loaded. Comments live in a bottom MyDialog that is rebuilt on each
 * open and loads its list when shown. Like and collect calls go through OkGo directly and change
 * the icons only on the expected reply codes.
 */
package com.norterix.moke.world_and_study.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.belvovio.base.util.server.RetrofitUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.norterix.moke.R;
import com.norterix.moke.activity.QzPicActivity;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.factory.DialogFactory;
import com.norterix.moke.mine.activity.ActivityLecturerHomepage;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GlideImageLoader;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.bean.CollectProductionBean;
import com.norterix.moke.world_and_study.bean.CommentListBean;
import com.norterix.moke.world_and_study.bean.CommentResultBean;
import com.norterix.moke.world_and_study.bean.ProductionInfo;
import com.norterix.moke.world_and_study.helper.SimpleLoader;
import com.norterix.moke.world_and_study.utils.FileUtils2;
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;
import com.norterix.moke.world_and_study.view.MessagePicturesLayout;
import com.norterix.moke.world_and_study.view.TextureVideoViewOutlineProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ActivityWorldProductionInfo extends ActivityBaseLecturer implements BaseQuickAdapter.OnItemClickListener, View.OnFocusChangeListener, BaseQuickAdapter.OnItemLongClickListener, View.OnClickListener {
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.iv_user_img)
    CircleImageView mUserImg;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.q_find_delect)
    TextView mQFindDelect;
    @BindView(R.id.iv_gif_production)
    SimpleDraweeView mIvGifProduction;
    /**
     * The video player is looked up with findViewById in initView instead of by a ButterKnife
     * binding, so it is null until initView runs.
     */
    private JZVideoPlayerStandard mFindPlayer;
    @BindView(R.id.dee_img)
    MessagePicturesLayout mDeeImg;
    @BindView(R.id.q_name_content)
    TextView mProductionContent;
    @BindView(R.id.rl_show_production)
    RelativeLayout mRlShowProduction;
    @BindView(R.id.tv_create_time)
    TextView mCreateTime;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.tv_text_zan)
    TextView mTextZan;
    @BindView(R.id.iv_isdianzan)
    ImageView mIvIsdianzan;
    @BindView(R.id.ll_dianzan_qing)
    LinearLayout mDianzanQing;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.text_xiaoxi)
    TextView mTextXiaoxi;
    @BindView(R.id.ll_ping)
    LinearLayout mLlPing;
    @BindString(R.string.str_cancel)
    String cancel;
    @BindString(R.string.str_share_text_1)
    String str_share_text_1;
    @BindView(R.id.ll_home_share)
    LinearLayout mLlHomeShare;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.nest_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindString(R.string.str_report_1)
    String report1;
    @BindString(R.string.str_report_2)
    String report2;
    @BindString(R.string.str_report_3)
    String report3;
    @BindString(R.string.str_report_4)
    String report4;

    private ProductionInfo mProductionInfo;
    private ImageWatcherHelper mImageHelper;
    /**
     * Thumbnail and full-size picture URIs, rebuilt in showPicture. Index i of one list belongs
     * with index i of the other.
     */
    private List<Uri> listThumbs;
    private List<Uri> listPic;
    private String mUserId;
    /**
     * Recreated each time the comment row is tapped. The status view, refresh layout, adapter,
     * comment field and send views below are replaced with it.
     */
    private MyDialog mCommentDialog;
    private MultipleStatusView mStatusViewComment;
    private SmartRefreshLayout mRefreshLayoutComment;
    private CommentsAdapter mCommentsAdapter;
    private EditText mEtComment;
    private String mUserWid;
    private DialogFactory mDialogFactory;
    /**
     * Id of the user being replied to. The empty string marks a top-level comment. A reply choice
     * sets it; a successful post and each rebuild of the comment dialog reset it to "".
     */
    private String comented_user="";
    /**
     * Set by onItemClick. resultDeleteComment removes the adapter row at this index once the
     * server confirms the delete.
     */
    private int mItemCommentPosition;
    /**
     * The comment row last tapped. The sign-100 action of OperationClickListener reads it to
     * decide between deleting it and replying to its author.
     */
    private CommentListBean.DataBean mItemCommentBean;

    @Override
    public int getViewId() {
        return R.layout.activity_user_production;
    }
    private GlideImageLoader imageLoader;

    /**
     * ButterKnife.bind must run first, because every bound view used below is null before it.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The id of the work to show, put there by startAction. It is also sent as the work id by
        // the like, unlike and collect calls.
        mUserWid = getIntent().getStringExtra("wid");
        // An empty id means no login. needsLogin tests that before every action that needs a user.
        mUserId = SpUtil.getStringData(this, "user_id", "").toString();
        mDialogFactory = new DialogFactory(this, R.style.DialogPopBottom);
        LogUtils.e("wid:" + mUserWid + ",mUserId:" + mUserId);
        imageLoader = new GlideImageLoader(this);
        mFindPlayer = (JZVideoPlayerStandard) findViewById(R.id.find_player);
        // Makes the avatar focusable and gives it focus, so the page opens with focus on it rather
        // than on any other focusable view.
        mUserImg.setFocusable(true);
        mUserImg.setFocusableInTouchMode(true);
        mUserImg.requestFocus();
        // Loading stays on screen until the 8902 reply is handled. The retry button sends the same
        // detail request again.
        mStatusView.showLoading();
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // The image helper is built before the first request, so it already exists when a
        // thumbnail click forwards to it.
        initImageHelper();
        requestData();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).
                statusBarColor(R.color.color_fcfcfc).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Tag 8902 sends the reply to dataForView through onRequestResponse.
     */
    private void requestData() {
        requestData(RetrofitUtils.createApi(ConsUrl.class).requestProInfo(mUserId, mUserWid), 8902);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestResponse(int what, String body) {
        // Codes: 8902 work detail, 8897 comment list, 8898 post comment, 8999 delete comment, 8901
        // delete work, 8900 report. Each must match the code given to requestData where that call
        // is made.
        switch (what) {
            case 8902:
                dataForView(body);
                // showContent runs after dataForView. When the reply has no data, dataForView has
                // already called finish().
                mStatusView.showContent();
                break;

            case 8897:
                resultComments(body);
                break;

            case 8898:
                resultComment(body);

                break;
            case 8999:
                resultDeleteComment(body);
                break;

            case 8901:
                resultDeleteProduction(body);
                break;

            case 8900:
                resultReportComment(body);

                break;


        }
    }

    /**
     * Reports on both works and comments end here. Only the server message is shown, and no local
     * state changes.
     */
    private void resultReportComment(String body) {
        BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
        showToast(baseBean.message);
    }

    private void resultDeleteProduction(String body) {
        // A refused delete, or the fallback reply of a failed request, keeps the page. Otherwise
        // the toast and finish() are delayed by 300 ms after the delete response.
        BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
        if (!baseBean.success) {
            showToast(baseBean.message == null ? baseBean.msg : baseBean.message);
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntentUtil.showToastWithContext("作品删除成功");
                finish();
            }
        }, 300);
    }

    private void resultDeleteComment(String body) {
        BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
        // A refused delete, or the fallback reply of a failed request, keeps the comment.
        if (!baseBean.success) {
            showToast(baseBean.message == null ? baseBean.msg : baseBean.message);
            return;
        }
        // The position was saved when the row was tapped. After the row goes, the visible comment
        // count drops by one.
        mCommentsAdapter.remove(mItemCommentPosition);
        showToast(baseBean.message);
        mInfoDetails.csum--;
        mTextXiaoxi.setText(mInfoDetails.csum + "");
    }

    /**
     * The keyboard is hidden first, so it closes whether the post succeeds or not.
     */
    private void resultComment(String body) {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        CommentResultBean resultBean = GsonUtil.json2bean(body, CommentResultBean.class);
        // A reply with no data counts as rejected. The typed text and reply target are kept so the
        // user can retry.
        if (resultBean.data == null) {
            showToast(resultBean.message);
            return;
        }
        // Clearing the reply target makes the next post top-level unless another comment is chosen
        // again.
        comented_user = "";
        mEtComment.setText("");
        showToast(resultBean.message);
        mInfoDetails.csum++;
        mTextXiaoxi.setText(mInfoDetails.csum + "");
        // The new comment goes in at index 0 so it shows at the top. showContent switches away
        // from the empty view in case this is the first comment.
        mCommentsAdapter.getData().add(0, resultBean.data);
        mCommentsAdapter.notifyDataSetChanged();
        mStatusViewComment.showContent();
    }

    /**
     * Replies that carry data are appended to the adapter. The footer is then marked as having no
     * more data, because this page requests the list once per dialog opening with no paging.
     */
    private void resultComments(String body) {
        CommentListBean commentListBean = GsonUtil.json2bean(body, CommentListBean.class);
        if (commentListBean.data != null) {
            mCommentsAdapter.addData(commentListBean.data);
            mRefreshLayoutComment.finishLoadMoreWithNoMoreData();
        }
        // Zero rows after the append shows the empty state. This also covers a reply with null
        // data on a list that was empty.
        if (mCommentsAdapter.getData().size() <= 0) {
            mStatusViewComment.showEmpty();
        } else {
            mStatusViewComment.showContent();
        }

    }

    /**
     * Builds a new comment dialog on every tap. Its views and adapter overwrite the fields used by
     * the comment handlers, and the reply target is reset.
     */
    private void resultCommentList() {
        mCommentDialog = new MyDialog(this, R.style.DialogPopBottom2);
        comented_user = "";
        View commentView = View.inflate(this, R.layout.dialog_comment_list, null);
        mStatusViewComment = (MultipleStatusView) commentView.findViewById(R.id.status_view);
        mRefreshLayoutComment = (SmartRefreshLayout) commentView.findViewById(R.id.refresh_layout);
        mRefreshLayoutComment.setRefreshHeader(new FalsifyHeader(this));
        mRefreshLayoutComment.setRefreshFooter(new ClassicsFooter(this));
        mEtComment = (EditText) commentView.findViewById(R.id.et_user_comment);
        mEtComment.setOnFocusChangeListener(this);
        commentView.findViewById(R.id.rl_publish).setOnClickListener(this);
        mTvSend = (TextView) commentView.findViewById(R.id.tv_user_send);
        mIvSend = (ImageView) commentView.findViewById(R.id.iv_publish);
        RecyclerView rvComments = (RecyclerView) commentView.findViewById(R.id.recycle_comment);
        rvComments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCommentsAdapter = new CommentsAdapter(null);
        mCommentsAdapter.setOnItemClickListener(this);
        mCommentsAdapter.setOnItemLongClickListener(this);
        rvComments.setAdapter(mCommentsAdapter);
        commentView.findViewById(R.id.iv_close).setOnClickListener(this);
        // 添加监听
        mCommentDialog.setContentView(commentView);
        mCommentDialog.setCanceledOnTouchOutside(true);
        // Hides the keyboard before the dialog goes away, so it is not left open over the
        // activity.
        mCommentDialog.setOnBeforeDismissListener(new OnBeforeDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEtComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // MyDialog.show calls this listener after showing, so the comment list request (8897) goes
        // out each time the dialog appears. The listener has to be set before show() below.
        mCommentDialog.setOnAfterShowListener(new OnAfterShowListener() {
            @Override
            public void onShow() {
                ActivityWorldProductionInfo.this.requestData(RetrofitUtils.createApi(ConsUrl.class)
                        .requestCommentList(mInfoDetails.id,mInfoDetails.uid), 8897);

            }

        });


        mCommentDialog.show();
        // Applied after show(). The dialog fills the width and takes four fifths of the screen
        // height, for example 1600 px on a 2000 px screen.
        DialogAttrUtil.setAttrBottom(mCommentDialog, LinearLayout.LayoutParams.MATCH_PARENT, WindowHWUtil.getHeight(this) * 4 / 5);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void dataForView(String body) {
        mProductionInfo = GsonUtil.json2bean(body, ProductionInfo.class);
        if (mProductionInfo.data == null) {
            showToast("作品已删除");
            finish();
            return;
        }
        mInfoDetails = mProductionInfo.data;
        // csum is the comment count shown on the comment row. Posting and deleting comments change
        // it locally.
        mTextXiaoxi.setText(mInfoDetails.csum + "");
        long createTime = mInfoDetails.wcreatetime;
        String formatTime = DateUtil.formatTime(createTime);
        mCreateTime.setText(formatTime);
        fillContent();
        configDeleteOrReport(mProductionInfo);
        mUserName.setText(TextUtils.isEmpty(mInfoDetails.unickname) ? "" : mInfoDetails.unickname);
        showPicture();
        mTextZan.setText(String.valueOf(mInfoDetails.likeSum));
        likeProduction();
        isCollect();
    }


    private void configDeleteOrReport(ProductionInfo productionInfo) {
        // The delete button shows only when the author's uid equals the stored user id.
        mQFindDelect.setVisibility(productionInfo.data.uid.equals(mUserId) ? View.VISIBLE : View.GONE);
    }

    private void fillContent() {
        // An empty description hides the text view, so it takes no space.
        mProductionContent.setVisibility(TextUtils.isEmpty(mInfoDetails.wdiscription) ? View.GONE : View.VISIBLE);
        mProductionContent.setText(mInfoDetails.wdiscription);
    }

    private void isCollect() {
        // A value of 1 means collected. Any other value shows the icon unselected.
        int isCollect = mInfoDetails.iscollection;//是否收藏
        mIvCollect.setSelected(isCollect == 1);
    }

    private void likeProduction() {
        // 1 means liked. postUnlikePro sets 2 for not liked.
        mIvIsdianzan.setSelected(mInfoDetails.islike == 1);
    }

    /**
     * Holds the loaded work. It is null until dataForView runs, and the like, collect and comment
     * handlers change its fields in place.
     */
    private ProductionInfo.ProductionInfoDetails mInfoDetails;

    /**
     * All three media views are hidden first, and then the case picked by the file type of wimg
     * shows one of them: 1 video, 2 GIF, anything else the picture grid.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showPicture() {
        mDeeImg.setVisibility(View.GONE);
        mFindPlayer.setVisibility(View.GONE);
        mIvGifProduction.setVisibility(View.GONE);
         imageLoader.loadCircleImg("http://app.example/"+mInfoDetails.uImageurl,mUserImg);//用户头像
        // The GIF view is sized to the window width in every case, even when it stays hidden.
        ViewGroup.LayoutParams paramsGif = getLayoutParams(mIvGifProduction);
        mIvGifProduction.setLayoutParams(paramsGif);
        switch (FileUtils2.getFileType(mInfoDetails.wimg)) {
            case 1://视频
                disposeVideo();
                break;
            case 2://gif
                mIvGifProduction.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://app.example/" + mInfoDetails.wimg).into(mIvGifProduction);
                break;
            default://图片
                mDeeImg.setVisibility(View.VISIBLE);
                listThumbs = new ArrayList<>();
                listPic = new ArrayList<>();
                // Each extra work entry adds a thumbnail and full-size pair. With none, the single
                // pair comes from smWimg and wimg.
                if ((mInfoDetails.worksMores != null) && (mInfoDetails.worksMores.size() > 0)) {
                    for (int i = 0; i < mInfoDetails.worksMores.size(); i++) {
                        listThumbs.add(Uri.parse("http://app.example/" + mInfoDetails.worksMores.get(i).smallimageurl));
                        listPic.add(Uri.parse("http://app.example/" + mInfoDetails.worksMores.get(i).wsaveurl));
                    }
                } else {
                    listThumbs.add(Uri.parse("http://app.example/" + mInfoDetails.smWimg));
                    listPic.add(Uri.parse("http://app.example/" + mInfoDetails.wimg));
                }
                // The callback is set before the URIs, so the helper is in place when the layout
                // shows them.
                mDeeImg.setCallback(mCallback);
                mDeeImg.set(listThumbs, listPic);
                break;
        }
    }

    /**
     * Forwards a thumbnail click with the original image views and full URIs, so the helper can
     * zoom from the tapped view.
     */
    private MessagePicturesLayout.Callback mCallback = new MessagePicturesLayout.Callback() {
        @Override
        public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageOrigins, List<Uri> list) {
            mImageHelper.show(i, imageOrigins, list);
        }
    };

    /**
     * 放大浏览照片
     */
    private void initImageHelper() {
        // The error image is shown when a full-size picture fails to load.
        mImageHelper = ImageWatcherHelper.with(this, new SimpleLoader())
                .setErrorImageRes(R.mipmap.icon_xueyijia_loading);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void disposeVideo() {
        mFindPlayer.setVisibility(View.VISIBLE);
        GlideUtil.loadImg(this, "http://app.example/" + mInfoDetails.smWimg, mFindPlayer.thumbImageView);
        Log.i("==json==", " wsaveurl onSuccess = http://app.example/" + mInfoDetails.wsaveurl);
        mFindPlayer.setUp("http://app.example/" + mInfoDetails.wimg, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        mFindPlayer.setOutlineProvider(new TextureVideoViewOutlineProvider(25.0f));
        mFindPlayer.setClipToOutline(true);
    }

    /**
     * The width always becomes the window width, and the height keeps the image's aspect ratio.
     * For a 1080 px window and a 540x720 image: value 2.0, height 1440. For a 2160x1440 image the
     * second branch gives 1080*1440/2160 = 720.
     */
    @NonNull
    private ViewGroup.LayoutParams getLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        float windowWidth = WindowHWUtil.getWidth(this);
        if (mInfoDetails.imageWidth < windowWidth) {
            params.width = (int) windowWidth;
            float value = windowWidth / mInfoDetails.imageWidth;
            params.height = (int) (mInfoDetails.imageHeight * value);
        } else {
            params.width = (int) windowWidth;
            params.height = (params.width * mInfoDetails.imageHeight) / mInfoDetails.imageWidth;
        }
        return params;
    }

    /**
     * Opens the picture screen with the full URL of wsaveurl and the work id. Only a click on the
     * GIF view calls it.
     */
    private void showPic() {
        String wsaveurl = mInfoDetails.wsaveurl;
        IntentUtil.startIntentWithParams(this, QzPicActivity.class, "url", "http://app.example/" + wsaveurl, "wid", mInfoDetails.wid);
    }


    /**
     * mInfoDetails is null until the detail reply arrives, so a tap before that only shows a
     * toast.
     */
    private void isLikeOrUnlike() {
        if (mInfoDetails == null) {
            IntentUtil.showToast(this, "网络不给力");
            return;
        }

        if (mInfoDetails.islike == 1) {//取消点赞
            postUnlikePro();
        } else {//点赞
            postLikePro();
        }

    }
    /**
     * 点赞作品
     */
    private void postLikePro() {
        // The request is tagged with this activity, and the onSuccess callback uses this
        // activity's views and mInfoDetails.
        HttpParams params = HttpUtils.requestLikeParams(mUserId, mUserWid);
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/appreciate/optInById")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " postLikePro onSuccess = " + response.body());
                        // As in the collect calls, the reply code is checked: only CODE_103
                        // counts, and a reply for a work already shown as liked (a second tap)
                        // adds nothing.
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_103 && mInfoDetails.islike != 1) {
                            MobclickAgent.onEvent(ActivityWorldProductionInfo.this, mInfoDetails.id);
                            mInfoDetails.islike = 1;
                            mIvIsdianzan.setSelected(true);
                            mInfoDetails.likeSum++;
                            mTextZan.setText(String.valueOf(mInfoDetails.likeSum));
                        }
                    }
                });
    }
    /**
     * 取消点赞
     */
    private void postUnlikePro() {
        HttpParams params = HttpUtils.requestLikeParams(mUserId, mUserWid);
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/appreciate/cancelInById")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " postLikePro onSuccess = " + response.body());
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        // CODE_103 sets islike to 2, the not-liked value, and takes one from
                        // likeSum, once for a work still shown as liked.
                        if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_103 && mInfoDetails.islike == 1) {
                            mInfoDetails.islike = 2;
                            mIvIsdianzan.setSelected(false);
                            mInfoDetails.likeSum--;
                            mTextZan.setText(String.valueOf(mInfoDetails.likeSum));
                        }

                    }
                });
    }

    /**
     * 收藏或者取消作品
     */
    private void clickCollect() {
        // mProductionInfo is null until the detail reply arrives, so a tap before that only shows
        // a toast.
        if (mProductionInfo == null) {
            IntentUtil.showToast(this, "网络不给力");
            return;
        }
        if (mInfoDetails.iscollection == 1) {  //取消收藏
            cancelCollectPro();
        } else { //收藏
            collectPro();
        }
    }

    /**
     * 取消收藏作品
     */
    private void cancelCollectPro() {
        // Only reply code CODE_101 counts. It shows the server message and marks the work as not
        // collected (2).
        HttpParams params = HttpUtils.requestCollectCancelParams(mUserId, mUserId, mUserWid);
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/collect/delStoresWithUser")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " cancelCollectPro onSuccess = " + response.body());
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_101) {
                            IntentUtil.showToast(ActivityWorldProductionInfo.this, login2Bean.message);
                            mInfoDetails.iscollection = 2;
                            mIvCollect.setSelected(false);
                        }
                    }
                });
    }
    /**
     * With no description an empty string is sent. The thumbnail smWimg and the work id go with
     * the request.
     */
    private void collectPro() {
        String dis = "";
        if (!TextUtils.isEmpty(mInfoDetails.wdiscription)) {
            dis = mInfoDetails.wdiscription;
        }
        HttpParams params = HttpUtils.requestCollectParams(mUserId,
                mInfoDetails.smWimg, "", dis, mUserWid, "1");
        OkGo.<String>get("http://app.example/artisticHomeAPIRun20190313/api/collect/collectOne")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("==json==", " collectPro onSuccess = " + response.body());
                        CollectProductionBean bean = GsonUtil.json2bean(response.body(), CollectProductionBean.class);
                        // Only CODE_102 counts. The analytics event is named by the id of the new
                        // collect record, and the icon turns selected.
                        if (bean.code == ConsPort.LOGIN_CODE.CODE_102) {
                            MobclickAgent.onEvent(ActivityWorldProductionInfo.this, bean.data.id);
                            mInfoDetails.iscollection = 1;
                            mIvCollect.setSelected(true);
                        }
                    }
                });
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // The factory dialog gets one listener for each of the four share targets, plus the shared
        // cancel listener.
        mDialogFactory.sharePlatsDialog(wxListener, wxCircleListener, qqListener, qqSpaceListener, cancelListener);
    }

    /**
     * The shared link is built from the work id. A missing description is replaced by the default
     * share text. A video work (file type 1) is shared as video media with the link as its page;
     * anything else is shared as a web card whose thumbnail is the author's avatar.
     */
    private void shareInfo(SHARE_MEDIA platforms) {
        String workUrl = "http://app.example/artisticHomeAPIRun20190313/front/work/" + mInfoDetails.id;
        String uName = mInfoDetails.unickname;
        String workContent = "";
        if (!TextUtils.isEmpty(mInfoDetails.wdiscription)) {
            workContent = mInfoDetails.wdiscription;
        } else {
            workContent = str_share_text_1;
        }
        if (FileUtils2.getFileType(mInfoDetails.wimg) == 1){
            UMVideo video = new UMVideo("http://app.example/" + mInfoDetails.wimg);
            video.setTitle(uName +"作品");
            video.setDescription(workContent);
            video.setH5Url(workUrl);
            new ShareAction(this).setPlatform(platforms).withMedia(video).setCallback(shareListener).share();
        }else {
            UMImage image = new UMImage(this, "http://app.example/" + mInfoDetails.uImageurl);//分享缩略图
            UMWeb web = new UMWeb(workUrl);
            web.setTitle(uName + "作品");//标题
            web.setDescription(workContent);//描述
            web.setThumb(image);
            new ShareAction(this).setPlatform(platforms).withMedia(web).setCallback(shareListener).share();
        }
        // Dismissed after share() is called, whether or not the share then succeeds.
        mDialogFactory.dismissDialog();
    }

    /**
     * Each of the four listeners only passes its platform to shareInfo.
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
     * Only failure and cancel give feedback, as a long toast. Start and success do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ActivityWorldProductionInfo.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ActivityWorldProductionInfo.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * 取消分享
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mDialogFactory.dismissDialog();
        }
    };

    /**
     * Opens the author's page with the author's uid and teacher flag from the loaded work.
     */
    private void fromToUser() {
        ActivityLecturerHomepage.startAction(this, mInfoDetails.uid,mInfoDetails.isteacher);
    }

    /**
     * Closing, opening comments, viewing the work and opening the author need no login. Like,
     * collect, share and delete first pass needsLogin.
     */
    @OnClick({R.id.iv_finish, R.id.iv_user_img, R.id.iv_gif_production,R.id.ll_ping,R.id.ll_dianzan_qing
            ,R.id.ll_home_collect,R.id.ll_home_share,R.id.q_find_delect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish://关闭页面
                finish();
                break;
            case R.id.ll_ping://评论
                resultCommentList();
                break;
            case R.id.iv_gif_production ://查看作品
                showPic();
                break;
            case R.id.iv_user_img://进入选手介绍页面
                fromToUser();
                break;
            case R.id.ll_dianzan_qing://点赞
                if (needsLogin()) return;
                isLikeOrUnlike();
                break;
            case R.id.ll_home_collect://收藏
                if (needsLogin()) return;
                clickCollect();
                break;
            case R.id.ll_home_share://分享
                if (needsLogin()) return;
                showShareDialog();
                break;
            case R.id.q_find_delect://删除
                if (needsLogin()) return;
                showDeleteDialog();
                break;
        }
    }

    /**
     * 删除作品
     */
    private void showDeleteDialog() {
        // Confirming sends the same delete call used for comments, but with the work id and type
        // 1. The reply comes back as 8901.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityWorldProductionInfo.this.requestData(RetrofitUtils.createApi(ConsUrl.class)
                        .requestDeleteComment(mInfoDetails.id,1, mUserId), 8901);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setMessage("确定删除该作品?");
        builder.show();
    }
    /**
     * Returns true when no user id is stored, after showing a login toast.
     * Callers return early when it is true.
     */
    private boolean needsLogin() {
        if (TextUtils.isEmpty(mUserId)) {
            showToast("请先登录~");
            return true;
        }
        return false;
    }

    /**
     * Set in resultCommentList from the comment dialog's views. They are null until the dialog has
     * been opened once.
     */
    private TextView mTvSend;
    private ImageView mIvSend;
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mTvSend.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        mIvSend.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mItemCommentPosition = position;
        KeyBoardUtils.hideKeyBoard(this, view);
        mItemCommentBean=mCommentsAdapter.getData().get(position);
        boolean b = mItemCommentBean.userid.equals(mUserId);
        String str = b ? "删除评论" : "回复";
        mDialogFactory.showTwoChoice(str, cancel, cancelListener, new OperationClickListener(100, position, "2"), UIUtils.getResources().getColor(R.color.color_black_222));
    }

    /**
     * Type "2" reports the comment at that adapter position; any other type reports the work
     * itself. The reply comes back as 8900.
     */
    private void requestReport(String report, String type, int position) {
        mDialogFactory.dismissDialog();
        String wid;
        if (type.equals("2")) {//点击评论
            CommentListBean.DataBean dataBean = mCommentsAdapter.getData().get(position);
            wid=dataBean.id;
        } else {
           wid=mInfoDetails.id;
        }
        requestData(RetrofitUtils.createApi(ConsUrl.class).requestReport(mUserId,wid,report,type), 8900);
    }




    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showReportDialog("举报评论", "2", position);
        return true;
    }

    /**
     * 举报弹窗
     * @param msg
     * @param type 1 是作品   2 是评论
     */
    private void showReportDialog(String msg, String type, int position) {
        mDialogFactory.showTwoChoice(msg, cancel, cancelListener, new OperationClickListener(200, position, type), UIUtils.getResources().getColor(R.color.color_f74203));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                mCommentDialog.dismiss();
                break;
            case R.id.rl_publish:
                if (needsLogin()) return;
                publishComment(mInfoDetails.id);
                break;
        }
    }

    /**
     * The text is trimmed, and blank input stops before any request. comented_user decides whether
     * the post is a reply or a top-level comment.
     */
    private void publishComment(String id) {
        String content = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容~");
            return;
        }
        requestData(RetrofitUtils.createApi(ConsUrl.class).commentAndRecommentPro(mUserId, id, content, comented_user), 8898);
    }

    /**
     * mSign selects the action. 1 to 4 send a report with the matching reason string. 100 deletes
     * or replies to the clicked comment. 200 opens the four-reason report menu, and every option
     * in it carries type "2" and the long-pressed comment's position.
     */
    class OperationClickListener implements View.OnClickListener {

        private int mSign;
        private int mPosition;
        private String mType;

        /**
         * This constructor leaves mPosition at 0.
         */
        public OperationClickListener(int sign, String type) {
            mSign = sign;
            mType = type;
        }

        public OperationClickListener(int sign, int position, String type) {
            mSign = sign;
            mPosition = position;
            mType = type;
        }

        @Override
        public void onClick(View v) {
            if (needsLogin()) return;
            switch (mSign) {
                case 1:
                    requestReport(report1, mType, mPosition);
                    break;
                case 2:
                    requestReport(report2, mType, mPosition);
                    break;
                case 3:
                    requestReport(report3, mType, mPosition);
                    break;
                case 4:
                    requestReport(report4, mType, mPosition);
                    break;
                case 100:
                    mDialogFactory.dismissDialog();
                    // Uses the bean saved by the last onItemClick, not mPosition. Own comments are
                    // deleted with type 2 and code 8999.
                    boolean b = mItemCommentBean.userid.equals(mUserId);
                    if (b) {//自己的评论删除
                        requestData(RetrofitUtils.createApi(ConsUrl.class).requestDeleteComment(mItemCommentBean.id, 2, mUserId), 8999);
                    } else {
                        // Saves the author as the reply target, then focuses the comment field and
                        // opens the keyboard, so the next publish becomes a reply.
                        comented_user=mItemCommentBean.userid;
                        mEtComment.setFocusable(true);
                        mEtComment.setFocusableInTouchMode(true);
                        mEtComment.requestFocus();
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                    break;
                case 200:
                    mDialogFactory.showFiveChoice(report1, report2, report3, report4, cancel, cancelListener, new OperationClickListener(1, mPosition, "2")
                            , new OperationClickListener(2, mPosition, "2"), new OperationClickListener(3, mPosition, "2"), new OperationClickListener(4, mPosition, "2"));
                    break;
            }
        }
    }

    /**
     * One layout per comment row. convert chooses the text by report state and reply target, then
     * fills name, time and avatar.
     */
    private class CommentsAdapter extends BaseQuickAdapter<CommentListBean.DataBean, BaseViewHolder> {

        public CommentsAdapter(@Nullable List<CommentListBean.DataBean> data) {
            super(R.layout.adapter_comments, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListBean.DataBean item) {
            // A comment with isauditDelete "1" shows grey placeholder text instead of its content.
            if(!TextUtils.isEmpty(item.isauditDelete) && item.isauditDelete.equals("1")){
                String content = "该评论已被举报";
                ((TextView) helper.getView(R.id.tv_comment)).setTextColor(UIUtils.getResources().getColor(R.color.color_999999));
                ((TextView) helper.getView(R.id.tv_comment)).setText(content);
            }else{
                // A reply to a different user shows the reply prefix, the other user's name, a
                // full-width colon and the content.
                if(!TextUtils.isEmpty(item.comented_user) && !item.comented_user.equals(item.userid)){//不为空，则是被回复的评论
                    int length = item.commentEdUserName.length();
                    SpannableString sp = new SpannableString(UIUtils.getString(R.string.str_apply) + item.commentEdUserName + "："+item.content);//设置了第...个字符用指定...的样式显示
                    // The colour covers offsets 2 up to name length + 3, end excluded. With a
                    // two-character prefix and a four-character name, that is offsets 2 to 6: the
                    // name and the colon.
                    sp.setSpan(new ForegroundColorSpan(UIUtils.getResources().getColor(R.color.color_2f82ff)),2, length+3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) helper.getView(R.id.tv_comment)).setText(sp);
                }else{//否则为没有被回复的评论
                    String content = item.content;
                    ((TextView) helper.getView(R.id.tv_comment)).setText(content);
                }
            }

            // Name, formatted time and avatar are set for every row, whatever its text branch.
            helper.setText(R.id.tv_name, item.userName)
                    .setText(R.id.tv_comment_time, DateUtil.formatTime3(item.createtime));
            SimpleDraweeView draweeView= helper.getView(R.id.iv_photo);
            draweeView.setImageURI("http://app.example/" + item.userImg);
        }
    }

    /**
     * The only extra this screen reads is "wid".
     */
    public static void startAction(Context context, String wid) {
        Intent intent = new Intent(context, ActivityWorldProductionInfo.class);
        intent.putExtra("wid", wid);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * A dialog with two hooks: one runs just after show, the other just before dismiss. The hidden
     * keyboard state and resize mode keep the keyboard closed at first and let the window shrink
     * when it opens.
     */
    public class MyDialog extends Dialog {

        public void setOnAfterShowListener(OnAfterShowListener onAfterShowListener) {
            mOnAfterShowListener = onAfterShowListener;
        }

        private OnAfterShowListener mOnAfterShowListener;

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
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        private OnBeforeDismissListener onBeforeDismissListener;

        public void setOnBeforeDismissListener(OnBeforeDismissListener onBeforeDismissListener) {
            this.onBeforeDismissListener = onBeforeDismissListener;
        }

        @Override
        public void show() {
            super.show();
            // Called with no null check. resultCommentList, the only place this dialog is built,
            // sets the listener before calling show().
            mOnAfterShowListener.onShow();
        }

        @Override
        public void dismiss() {
            if (onBeforeDismissListener != null) {
                // The hook runs before the real dismiss, while the dialog's window still exists.
                onBeforeDismissListener.onDismiss();
            }
            super.dismiss();
        }
    }

    /**
     * Runs just before MyDialog closes.
     */
    public interface OnBeforeDismissListener {
        void onDismiss();
    }

    /**
     * Runs just after MyDialog appears.
     */
    public interface OnAfterShowListener {
        void onShow();
    }
}
