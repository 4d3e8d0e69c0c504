/*
 * Shows the profile page of either a lecturer or an ordinary user, chosen by an integer intent
 * extra where 1 selects the lecturer layout and any other value the plain one. initData reads the
 * signed-in user id and the visited id, initView binds views, builds the pager tabs and starts the
 * homepage request, and onRequestResponse routes each server reply by its request tag, filling the
 * header through setLecturerInfo. Follow and unfollow replies re-run the homepage request when the
 * server returns CODE_103. The owner can replace the background image, and anyone can share the
 * page through a bottom dialog whose rows call shareWx.
 */
package com.norterix.moke.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.chrisbanes.photoview.PhotoView;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.mine.bean.BaseBean2;
import com.norterix.moke.mine.bean.UserInfoBean;
import com.norterix.moke.mine.fragment.LecturerHomePageIntroFragment;
import com.norterix.moke.mine.fragment.LecturerHomePageLessonFragment;
import com.norterix.moke.mine.fragment.LecturerHomePageProductionFragment;
import com.norterix.moke.utils.DialogAttrUtil;
import com.norterix.moke.utils.GlideUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.PictureChooseUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.androidtagview.TagContainerLayout;
import com.norterix.moke.world_and_study.bean.BaseBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to AppBarLayout offsets to show the lower back button, and acts as View.OnClickListener
 * only for the share-dialog rows; the bound header views go through onViewClicked instead.
 */
public class ActivityLecturerHomepage extends ActivityBaseLecturer implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    @BindView(R.id.image_finish)
    ImageView mImageFinish;
    @BindView(R.id.iv_lecturer_change_or_share)
    ImageView mIvLecturerChangeOrShare;
    @BindView(R.id.iv_lecturer_background)
    SimpleDraweeView mIvBackground;
    @BindView(R.id.iv_lecturer_head_image)
    CircleImageView mIvHeadImage;
    @BindView(R.id.tv_lecturer_name)
    TextView mTvLecturerName;
    @BindView(R.id.iv_teacher_sign)
    ImageView mIvTeacherSign;
    @BindView(R.id.tv_lecturer_type)
    TextView mTvLecturerType;
    @BindView(R.id.flowlayout)
    TagContainerLayout mFlowLayout;
    @BindView(R.id.tv_count_attention)
    TextView mTvCountAtt;
    @BindView(R.id.tv_count_fans)
    TextView mTvCountFans;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.tablayout_lecturer)
    SmartTabLayout mTablayoutLecturer;
    @BindView(R.id.viewpage_lecturer)
    ViewPager mViewpageLecturer;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mStatusView;
    @BindView(R.id.ll_labels)
    LinearLayout mLlLabels;

    /**
     * Latest homepage payload; it stays null until the first 8909 reply arrives, which is why
     * click handlers test it before use.
     */
    private UserInfoBean.DataBean mDataBean;
    /**
     * Defaults to an empty string so equals calls work before initData runs; attentionOrEdit
     * treats an empty id as not logged in.
     */
    private String mUserId = "";
    /**
     * Id of the profile being visited; it goes into every request and the share link, and
     * comparing it with mUserId decides whether the background can be changed.
     */
    private String mLecturerID;
    /**
     * Request code matched in onActivityResult; PIC_BACK_CHOOSE_CODE below is passed to the picker
     * for the background image.
     */
    public static final int PIC_CHOOSE_CODE = 110;
    public static final int PIC_BACK_CHOOSE_CODE = 119;
    /**
     * Filled only by initColorData with five three-colour arrays.
     */
    private List<int[]> mColors = new ArrayList<>();
    /**
     * Share dialog; shareLecturerHomePage builds a new one on each call and onClick dismisses it.
     */
    private Dialog mDialog;
    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    private List<LocalMedia> mBackLocalMedia = new ArrayList<>();
    @BindString(R.string.str_share_text_2)
    String str_share_text_2;
    @BindString(R.string.str_share_text_3)
    String str_share_text_3;
    /**
     * 1 selects the lecturer layout in every branch; any other value, including the default 2,
     * selects the plain user layout.
     */
    private int mIsLecturerOrNot;
    /**
     * Tag texts shown in mFlowLayout; setLabel rebuilds this list and caps it at five entries.
     */
    private List<String> mPortait;

    @Override
    public int getViewId() {
        return R.layout.activity_lecturer_homepage;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turning off fitsSystemWindows and using a transparent status bar lets the collapsing
        // header draw behind the status bar.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initData() {
        // initViewpager and requestData both read these three values, so they have to be set
        // before those run.
        mUserId = SpUtil.getUserId(this);
        mLecturerID = getIntent().getStringExtra("lecturer_id_for_visit_homepage");
        // When the extra is absent the value falls back to 2, which takes the non-lecturer path
        // everywhere.
        mIsLecturerOrNot = getIntent().getIntExtra("lecturer_if_or_not_for_homepage", 2);

    }

    @Override
    protected void initView() {
        // Binding must come before any bound field is touched, including in initViewpager below.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Registers this activity so onOffsetChanged runs as the header collapses.
        mAppBarLayout.addOnOffsetChangedListener(this);
        initViewpager();
        // The retry button on the error state reissues the same homepage request.
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // The loading state stays until onRequestResponse switches to content or error.
        mStatusView.showLoading();


        mIvTeacherSign.setVisibility(mIsLecturerOrNot ==1?View.VISIBLE:View.GONE);
        // onResume issues this same request too, so the header is reloaded whenever the activity
        // comes back to the foreground.
        requestData();
    }

    /**
     * Fills the pager before attaching it. Lecturer mode gets three tabs with the intro fragment
     * at index 0. The other mode gets two tabs, and the tab strip gets a left margin.
     */
    private void initViewpager() {
        LecturerHomePageAdapter pageAdapter = new LecturerHomePageAdapter(getSupportFragmentManager());
        if (mIsLecturerOrNot == 1) {
            mLlLabels.setVisibility(View.VISIBLE);
            mTablayoutLecturer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Must stay the first page added, because setIntro casts mFragments.get(0) to this
            // fragment type.
            pageAdapter.addFragment(LecturerHomePageIntroFragment.newInstance(), "简介");
            pageAdapter.addFragment(LecturerHomePageLessonFragment.newInstance(mLecturerID,mIsLecturerOrNot), "课程");
            pageAdapter.addFragment(LecturerHomePageProductionFragment.newInstance(mLecturerID), "动态");
        } else {
            mLlLabels.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, so the 20 is raw pixels and is not scaled for screen
            // density.
            params.setMargins(20, 0, 0, 0);
            mTablayoutLecturer.setLayoutParams(params);
            pageAdapter.addFragment(LecturerHomePageLessonFragment.newInstance(mLecturerID,mIsLecturerOrNot), "最近在学");
            pageAdapter.addFragment(LecturerHomePageProductionFragment.newInstance(mLecturerID), "TA的动态");

        }
        mViewpageLecturer.setAdapter(pageAdapter);
        // The tab strip reads titles from the adapter, so the adapter has to be set on the pager
        // first.
        mTablayoutLecturer.setViewPager(mViewpageLecturer);
    }

    private void requestData() {
        // Tagged 8909 so onRequestResponse parses the reply as the profile header; the mode flag
        // is sent so the server knows which kind of page is asked for.
        requestData(RetrofitUtils.createApi(ConsUrl.class).homePage(mUserId, mLecturerID, mIsLecturerOrNot), 8909);
    }

    @Override
    public void onRequestResponse(int what, String body) {
        // The fallback body means the request failed; whatever the tag, the error view replaces
        // the page.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            mStatusView.showError();
            return;
        }
        switch (what) {
            case 8909:

                // If the reply has no dataMap, the visited profile does not exist, so a toast is
                // shown and the activity closes.
                UserInfoBean lecturerInfoBean = GsonUtil.json2bean(body, UserInfoBean.class);
                mDataBean = lecturerInfoBean.dataMap;
                if (mDataBean == null) {
                    showToast("该讲师不存在!");
                    finish();
                    return;
                }
                // mDataBean is assigned first because setIntro, called inside setLecturerInfo,
                // reads it rather than its argument.
                setLecturerInfo(mDataBean.userContent);
                mStatusView.showContent();
                break;
            case 8910:

                BaseBean baseBean = GsonUtil.json2bean(body, BaseBean.class);
                // Only CODE_103 triggers a reload of the header after following; any other code
                // leaves the button text as it was.
                if (baseBean.code == ConsPort.LOGIN_CODE.CODE_103) {
                    requestData();
                }
                break;
            case 8911:
                BaseBean baseBean2 = GsonUtil.json2bean(body, BaseBean.class);
                if (baseBean2.code == ConsPort.LOGIN_CODE.CODE_103) {
                    requestData();
                }
                break;
        }
    }

    /**
     * Fills the collapsing header from one profile object: background, name, type label, counters,
     * follow or edit button, avatar and tags, with lecturer mode deciding which counters and
     * labels appear.
     */
    private void setLecturerInfo(UserInfoBean.DataBean dataBean) {
        setIntro();
        mIvBackground.setImageURI("http://media.example/" + dataBean.surface);
        //如果是讲师
        mFlowLayout.setVisibility(mIsLecturerOrNot == 1 ? View.VISIBLE : View.GONE);
        if (mIsLecturerOrNot == 1)
            if (!TextUtils.isEmpty(dataBean.teacherclass)) {
                mTvLecturerType.setVisibility(View.VISIBLE);
            } else
                mTvLecturerType.setVisibility(View.GONE);
        else
            mTvLecturerType.setVisibility(View.GONE);
        // gzstate 3 picks the edit icon and anything else the share icon; the click on this view
        // goes to amendOrShare either way.
        mIvLecturerChangeOrShare.setImageResource(dataBean.gzstate == 3 ? R.mipmap.icon_bianji : R.mipmap.icon_share_2);
        mTvLecturerName.setText(dataBean.nickname);
        if (mIsLecturerOrNot ==1) {
            // Lecturer mode uses the first counter for the student total; the other mode shows the
            // attention count there, and both show fans second.
            String attText = UIUtils.getString(R.string.str_attention_student, dataBean.studentSum);//学生
            SpannableString span = getSpanString(attText);
            mTvCountAtt.setText(span);
            String fansText = UIUtils.getString(R.string.str_fans_count, dataBean.fans);//粉丝
            SpannableString span1 = getSpanString(fansText);
            mTvCountFans.setText(span1);
        } else {
            String attText = UIUtils.getString(R.string.str_attention_count, dataBean.attention);
            SpannableString span = getSpanString(attText);
            mTvCountAtt.setText(span);
            String fansText = UIUtils.getString(R.string.str_fans_count, String.valueOf(dataBean.fans));
            SpannableString span1 = getSpanString(fansText);
            mTvCountFans.setText(span1);
        }
        // On one's own profile the button reads edit; otherwise gzstate 1 shows the
        // already-followed text and any other value the follow text.
        if (mUserId.equals(dataBean.id)) {
            mTvAttention.setText("编辑");
        } else {
            mTvAttention.setText(dataBean.gzstate == 1 ? getResources().getString(R.string.str_had_attention) : getResources().getString(R.string.str_attention_add));
        }
        GlideUtil.loadCircleImg(this, "http://media.example/" + dataBean.imageurl, mIvHeadImage);
        setLabel(dataBean);
    }

    // Highlights everything after the two-character label prefix
    private SpannableString getSpanString(String text) {
        // For a five-character string, indices 2 to 5 turn orange and bold; the text needs at
        // least two characters, or setSpan gets a start after the end.
        int start = 2;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff7700)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private void setIntro() {
        // Only in lecturer mode with the pager on its first page; there mFragments.get(0) is the
        // intro fragment because initViewpager added it first.
        if (mIsLecturerOrNot == 1 && mViewpageLecturer.getCurrentItem()==0) {
            LecturerHomePageIntroFragment introFragment = (LecturerHomePageIntroFragment) mFragments.get(0);
            introFragment.setIntro(mDataBean.userContent.intro, mDataBean.userContent.introduce);
        }
    }

    /**
     * Turns the comma-separated portrait string into at most five tags. For example, "a，b,c,d,e,f"
     * becomes "a,b,c,d,e,f" and then the tags a to e. An empty portrait leaves the tags already
     * shown untouched.
     */
    private void setLabel(UserInfoBean.DataBean dataBean) {
        if (mIsLecturerOrNot == 1) {
            mPortait = new ArrayList<>();

            if (!TextUtils.isEmpty(dataBean.portrait)) {
                String portrait = dataBean.portrait;
                // Full-width commas are changed to ASCII ones so that one split handles both
                // separators.
                if (portrait.contains("，")) {
                    portrait = portrait.replace("，", ",");
                }
                String[] split = portrait.split(",");
                for (int i = 0; i < split.length; i++) {
                    // Entries after the fifth are skipped, but the loop still walks the whole
                    // array.
                    if (i < 5) {
                        mPortait.add(split[i]);
                    }
                }
                mFlowLayout.setTags(mPortait);

            }
            // Sets the type label's text; its visibility was already decided in setLecturerInfo.
            if (!TextUtils.isEmpty(dataBean.teacherclass))
                mTvLecturerType.setText(dataBean.teacherclass);
        }

    }

    /**
     * Shows the back button once the expanded part left on screen is shorter than one toolbar
     * height. Example: bar 150, layout 600, offset -350 gives 600-150-350 = 100 < 150, so it is
     * visible. At offset -200 the result is 250, so it is hidden.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int barheight = getSupportActionBar().getHeight();
        int toolLayoutHeight = mToolbarLayout.getMeasuredHeight();
        mImageFinish.setVisibility(toolLayoutHeight - barheight - Math.abs(verticalOffset) < barheight ? View.VISIBLE : View.GONE);
    }

    /**
     * ButterKnife routes clicks on all listed header views here; the share-dialog rows use onClick
     * instead.
     */
    @OnClick({R.id.image_finish, R.id.image_finish_top, R.id.iv_lecturer_change_or_share, R.id.tv_attention,
            R.id.iv_lecturer_head_image, R.id.iv_lecturer_background, R.id.tv_count_attention, R.id.tv_count_fans})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                attentionOrEdit();
                break;
            case R.id.iv_lecturer_head_image:
                // The full-size avatar is only offered after profile data has loaded.
                if (mDataBean != null)
                    showFullPic("http://media.example/" + mDataBean.userContent.imageurl);
                break;
            case R.id.iv_lecturer_background:
                // Only the owner of the profile can pick a new background, cropped to 16:9, and
                // the result comes back under PIC_BACK_CHOOSE_CODE.
                if (mLecturerID.equals(mUserId))
                    PictureChooseUtil.selectPicture(this, 16, 9, false, true, true, mBackLocalMedia, PIC_BACK_CHOOSE_CODE);
                break;
            case R.id.iv_lecturer_change_or_share:
                amendOrShare();
                break;
            case R.id.image_finish:
            case R.id.image_finish_top:
                finish();
                break;
            case R.id.tv_count_attention:
                // The first counter opens the attention list with type "3" for lecturers and "1"
                // otherwise; the fans counter always uses "2".
                if (mIsLecturerOrNot == 1) {

                    AttentionInfoActivity.startAction(this, mLecturerID, "3");
                } else {

                    AttentionInfoActivity.startAction(this, mLecturerID, "1");
                }
                break;
            case R.id.tv_count_fans:
                AttentionInfoActivity.startAction(this, mLecturerID, "2");
                break;
            default:
                break;
        }

    }

    /**
     * Needs a signed-in user. On one's own profile it opens the info editor; on anyone else's it
     * toggles following based on gzstate, where 1 means already followed.
     */
    private void attentionOrEdit() {
        if (TextUtils.isEmpty(mUserId)) {
            showToast("您还没有登录~");
            return;
        }
        if (mDataBean != null) {
            if (mUserId.equals(mDataBean.userContent.id)) {
                //编辑
                ActivityLecturerInfo.startAction(this, mDataBean.userContent.id);
            } else {
                //关注
                if (mDataBean.userContent.gzstate == 1)
                    attentionLecturerAccountForCancel();
                else
                    attentionLecturerAccount();
            }
        }
    }

    /**
     * Shows the image in a zoomable PhotoView inside a dialog sized to the whole window; tapping
     * the image or outside the dialog closes it.
     */
    private void showFullPic(String url) {
        Dialog dialog = new Dialog(this, R.style.DialogPopBottom3);
        PhotoView photoView = new PhotoView(this);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Picasso loads the image asynchronously and shows the placeholder until it arrives.
        Picasso.with(UIUtils.getContext()).load(url).placeholder(R.mipmap.icon_xueyijia_loading).into(photoView);
        dialog.setContentView(photoView);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        DialogAttrUtil.setAttrBySelf(dialog, WindowHWUtil.getWidth(this), WindowHWUtil.getHeight(this));

    }

    /**
     * Sharing reads mDataBean, so the dialog only opens after profile data has loaded.
     */
    private void amendOrShare() {

        if (mDataBean == null) {
            IntentUtil.showToastWithContext("用户为空");
        } else {
            shareLecturerHomePage();
        }
    }

    /**
     * Tagged 8911; note that this endpoint takes the lecturer id first and the user id second, the
     * reverse of attentionPerson.
     */
    private void attentionLecturerAccountForCancel() {
        requestData(RetrofitUtils.createApi(ConsUrl.class).cancenAttention(mDataBean.userContent.id, mUserId), 8911);
    }

    /**
     * Tagged 8910; a CODE_103 reply leads onRequestResponse to reload the header so the button
     * shows the new state.
     */
    private void attentionLecturerAccount() {
        requestData(RetrofitUtils.createApi(ConsUrl.class).attentionPerson(mUserId, mDataBean.userContent.id), 8910);
    }

    /**
     * Reloads on each return to the foreground, so edits made in the info editor or the attention
     * lists show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData();
    }


    /**
     * Builds a bottom sheet from dialog_share_lecturer_homepage and wires its four platform rows
     * and cancel to this activity's onClick.
     */
    private void shareLecturerHomePage() {

        mDialog = new Dialog(this, R.style.DialogPopBottom);
        // A zero-colour drawable makes the window background transparent so only the inflated
        // layout's own background shows.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(true);
        View contentView = View.inflate(this, R.layout.dialog_share_lecturer_homepage, null);
        TextView tvCancel;

        LinearLayout llShareWX;
        LinearLayout llShareWxCircle;

        LinearLayout llShareQQ;
        LinearLayout llShareQQSpace;
        tvCancel = contentView.findViewById(R.id.tv_cancel);
        llShareWX = contentView.findViewById(R.id.ll_wx);
        llShareWxCircle = contentView.findViewById(R.id.ll_wx_friend);
        llShareQQ = contentView.findViewById(R.id.ll_qq);
        llShareQQSpace = contentView.findViewById(R.id.ll_qq_space);
        tvCancel.setOnClickListener(this);
        llShareWX.setOnClickListener(this);
        llShareWxCircle.setOnClickListener(this);
        llShareQQ.setOnClickListener(this);
        llShareQQSpace.setOnClickListener(this);
        mDialog.setContentView(contentView);
        mDialog.setCanceledOnTouchOutside(true);
        // Anchors the sheet to the bottom at full screen width, with height following its content.
        DialogAttrUtil.setAttrBottom(mDialog, WindowHWUtil.getWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();

    }

    @Override
    public void onClick(View view) {
        // Each platform row passes its platform to shareWx and then closes the dialog; cancel only
        // closes it.
        switch (view.getId()) {
            case R.id.ll_wx:
                shareWx(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
                mDialog.dismiss();
                break;
            case R.id.ll_wx_friend:
                shareWx(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
                mDialog.dismiss();
                break;
            case R.id.ll_qq:
                shareWx(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform);
                mDialog.dismiss();
                break;
            case R.id.ll_qq_space:
                shareWx(SHARE_MEDIA.QZONE.toSnsPlatform().mPlatform);
                mDialog.dismiss();
                break;

            case R.id.tv_cancel:
                mDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled; a cancelled picker leaves every list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PIC_BACK_CHOOSE_CODE:
                    mBackLocalMedia = PictureSelector.obtainMultipleResult(data);
                    // Takes the first selected item, so the picker result must hold at least one
                    // entry; its cropped path is then uploaded.
                    LocalMedia localMedia = mBackLocalMedia.get(0);
                    String bgCutPath = localMedia.getCutPath();
                    changeUserInfo(bgCutPath);
                    break;
                case PIC_CHOOSE_CODE:
                    mLocalMedia = PictureSelector.obtainMultipleResult(data);
                    LocalMedia choosePic = mLocalMedia.get(0);
                    choosePic.getCutPath();

                    break;
            }
        }
    }

    /**
     * Posts the cropped file as the multipart field surface with the user id in the query. On
     * success it parses the reply and shows the new surface image; tagging with this lets OkGo
     * requests be cancelled by activity.
     */
    private void changeUserInfo(String bgCutPath) {
        File bgFile = new File(bgCutPath);
        String path = "http://media.example/artisticHomeAPIRun20190313/api/personalCenter/changeSurface?id=" + mUserId;
        OkGo.<String>post(path).tag(this)
                .params("surface", bgFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean2 baseBean = GsonUtil.json2bean(response.body(), BaseBean2.class);
                        mIvBackground.setImageURI("http://media.example/" + baseBean.data.surface);
                    }
                });
    }

    /**
     * The extra keys here must match the ones initData reads; isteacher becomes mIsLecturerOrNot.
     */
    public static void startAction(Activity activity, String uid, int isteacher) {
        Intent intent = new Intent(activity, ActivityLecturerHomepage.class);
        intent.putExtra("lecturer_id_for_visit_homepage", uid);
        intent.putExtra("lecturer_if_or_not_for_homepage", isteacher);
        activity.startActivity(intent);
    }

    /**
     * Inner class so that addFragment writes straight into the activity's mTitles and mFragments,
     * which setIntro later reads by index.
     */
    public class LecturerHomePageAdapter extends FragmentPagerAdapter {

        public LecturerHomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Adding the title and the fragment together keeps both lists the same length, so each
         * position matches its own title.
         */
        public void addFragment(Fragment fragment, String title) {
            mTitles.add(title);
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * Shared by the adapter and setIntro; both lists are filled only through addFragment.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Builds five colour arrays, each a light colour followed by one accent colour repeated twice.
     */
    private void initColorData() {
        int[] col1 = {getResources().getColor(R.color.color_fcfcfc), getResources().getColor(R.color.color_22c077), getResources().getColor(R.color.color_22c077)};
        int[] col2 = {getResources().getColor(R.color.color_fcfcfc), getResources().getColor(R.color.color_e16c2c), getResources().getColor(R.color.color_e16c2c)};
        int[] col3 = {getResources().getColor(R.color.color_fcfcfc), getResources().getColor(R.color.color_e35e93), getResources().getColor(R.color.color_e35e93)};
        int[] col4 = {getResources().getColor(R.color.color_fcfcfc), getResources().getColor(R.color.color_f05e4c), getResources().getColor(R.color.color_f05e4c)};
        int[] col5 = {getResources().getColor(R.color.color_fcfcfc), getResources().getColor(R.color.color_ad6c18), getResources().getColor(R.color.color_ad6c18)};
        mColors.add(col1);
        mColors.add(col2);
        mColors.add(col3);
        mColors.add(col4);
        mColors.add(col5);
    }

    /**
     * Picks the link path and description by mode, titles the card with the nickname and uses the
     * avatar as thumbnail; it reads mDataBean, which amendOrShare checks before the dialog can
     * appear.
     */
    private void shareWx(SHARE_MEDIA platform) {
        String targetUrl = "";
        String text = "";
        if (mIsLecturerOrNot == 1) {
            targetUrl = "http://media.example/artisticHomeAPIRun20190313/front/teacherRecomand/" + mLecturerID;
        } else {
            targetUrl = "http://media.example/artisticHomeAPIRun20190313/front/studentReommand/" + mLecturerID;
        }

        if (mIsLecturerOrNot == 1) {
            text = str_share_text_2;
        } else {
            text = str_share_text_3;
        }
        UMImage thumb = new UMImage(this, "http://media.example/" + mDataBean.userContent.imageurl);

        UMWeb umWeb = new UMWeb(targetUrl);
        umWeb.setTitle(mDataBean.userContent.nickname+"的主页");
        umWeb.setDescription(text);
        umWeb.setThumb(thumb);
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Every callback is empty, so the outcome of a share, including errors and cancels, has no
     * effect on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

}
