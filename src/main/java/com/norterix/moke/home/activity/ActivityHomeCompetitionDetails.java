/*
 * Shows one competition's details and runs the sign-up flow for it. The competition id arrives as
 * an intent extra; requestData fetches the details and refreshData fills the views and the
 * WebView. Tapping the sign-up image opens FragmentDialogWindow, whose callback stores the submit
 * type, id, contact data and contestant list in fields. addCompetitorInfo, getRecyclerView,
 * showFinishDialog and getHttpParams read those fields later, so the callback must run before
 * them. Confirming the info dialog posts the sign-up, and the matching response code opens a
 * success dialog. Clicks on the page and inside both dialogs all go through onClick.
 */
package com.norterix.moke.home.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.home.adapter.UserSetupAdapter;
import com.norterix.moke.home.bean.CommonBean;
import com.norterix.moke.home.bean.CompetitionListDetailsBean;
import com.norterix.moke.home.bean.SetupInfoBean;
import com.norterix.moke.home.fragment.FragmentDialogWindow;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.base.BaseActivity;
import com.norterix.moke.world_and_study.base.LoadPager;
import com.norterix.moke.world_and_study.utils.TransformationUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * 类描述：比赛详情页面Activity
 */

public class ActivityHomeCompetitionDetails extends BaseActivity implements View.OnClickListener, FragmentDialogWindow.OnSureClickListener {
    /**
     * 报名分类Id
     */
    public static final String COMPETITION_ITEM = "competitionitem";
    @BindView(R.id.wb_condition)
    WebView mWbCondition;
    @BindView(R.id.iv_competition_details_finish)
    ImageView mIvCompetitionDetailsFinish;
    @BindView(R.id.iv_competition_details)
    ImageView mIvCompetitionDetails;
    @BindView(R.id.rl_competition_details)
    RelativeLayout mRlCompetitionDetails;
    @BindView(R.id.iv_sign_up)
    ImageView mIvSignUp;
    @BindView(R.id.rl_details_title)
    RelativeLayout mRlDetailsTitle;
    @BindView(R.id.tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.tv_details_count)
    TextView mTvDetailsCount;
    @BindView(R.id.tv_activity_time)
    TextView mTvActivityTime;
    @BindView(R.id.tv_details_phone)
    TextView mTvDetailsPhone;
    @BindView(R.id.tv_details_qq)
    TextView mTvDetailsQq;
    @BindView(R.id.tv_details_age)
    TextView mTvDetailsAge;
    @BindView(R.id.tv_competition_qualification)
    TextView mTvCompetitionQualification;

    /*******业务参数*********/
    private String mItemId;
    /**
     * Parsed details response. refreshData, requestContactInfo and createDialogFragment read its
     * data, so they rely on a details load having completed.
     */
    private CompetitionListDetailsBean mDetailsBean;
    /**
     * Contestant info dialog, kept so the back button and a finished submit can dismiss it.
     */
    private AlertDialog mInfoDialog;
    /**
     * Contestants picked in the setup dialog. onClickListener sets this list, and it is read to
     * fill the grid, the total and the submitted id list.
     */
    private List<SetupInfoBean.DataMapBean.ContestantsBean> mItemList;
    private SetupInfoBean.DataMapBean mDataMapBean;
    /**
     * Success dialog shown after sign-up and dismissed by its tv_finish button.
     */
    private AlertDialog mSetupFinishDialog;
    private String mUserId;
    /**
     * Id sent with the sign-up when the submit type is 0, or when it is 1 and isedit is 2.
     */
    private String mSubmitTypeId;
    /**
     * Submit type from the setup callback; showFinishDialog builds its params from type 0 or type
     * 1.
     */
    private int mSubmitType;


    @Override
    public View initSuccessView() {
        // Inflated with the context from UIUtils, then bound. initView must follow bind because it
        // uses the bound fields.
        View mActivityView = View.inflate(UIUtils.getContext(), R.layout.activity_home_competition_details, null);
        ButterKnife.bind(this, mActivityView);
        initView();
        return mActivityView;
    }

    @Override
    public LoadPager.RefreshState initData() {
        // The request is asynchronous, so SUCCESS is returned before any detail has arrived; the
        // views are filled later in the callback.
        requestData();
        return LoadPager.RefreshState.SUCCESS;
    }

    /**
     * 请求比赛详情
     */

    private void requestData() {
        //请求的HttpParams
        HttpParams params = new HttpParams();
        // mItemId is the COMPETITION_ITEM extra read in initInfo.
        params.put("id", mItemId);
        //请求的Url
        String requestUrl = "http://api.example/artisticHomeAPIRun20190313/api/match/findMatchByDirection";
        //网络请求
        OkGo.<String>get(requestUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //打印日志
                Log.i("==json==", " requestData = " + response.body());
                //解析json
                mDetailsBean = GsonUtil.json2bean(response.body(), CompetitionListDetailsBean.class);
                // Only code CODE_102 fills the page; any other code leaves the views as laid out
                // and shows no message.
                if (mDetailsBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                    refreshData();
                }
            }
        });
    }

    /**
     * 更新数据
     */

    private void refreshData() {
        //报名按钮状态
        mIvSignUp.setImageResource(mDetailsBean.data.isedit == 1 ? R.mipmap.icon_competitor_setup_start : R.mipmap.icon_competitor_setup_stop);
        // isedit 1 shows the start icon and keeps the image clickable; any other value shows the
        // stop icon and disables clicks. This runs after initView set a click listener, which
        // makes a view clickable, so the order lets the disable take effect.
        mIvSignUp.setClickable(mDetailsBean.data.isedit == 1);
        //标题
        mTvDetailsTitle.setText(mDetailsBean.data.name);
        //费用
        mTvPayPrice.setText(UIUtils.getString(R.string.str_competition_price, mDetailsBean.data.cost));
        //报名人数
        mTvDetailsCount.setText(UIUtils.getString(R.string.str_competition_count, mDetailsBean.data.people));
        // Both times go through DateUtil.formatTime2 before they are put into the time string.
        String start = DateUtil.formatTime2(mDetailsBean.data.starttime);
        String end = DateUtil.formatTime2(mDetailsBean.data.endtime);
        //活动时间:{startTime} - {endTime}
        mTvActivityTime.setText(UIUtils.getString(R.string.str_activity_time, start, end));
        //热线电话
        mTvDetailsPhone.setText(UIUtils.getString(R.string.str_hot_line, mDetailsBean.data.cusnumber));
        //服务QQ
        mTvDetailsQq.setText(UIUtils.getString(R.string.str_service_qq, mDetailsBean.data.cusqq));
        //适合人群
        mTvDetailsAge.setText(UIUtils.getString(R.string.str_fit_crowd, mDetailsBean.data.suitablepop));
        //图片
        Picasso.with(this)
                .load("http://api.example/" + mDetailsBean.data.covermap)
                .fit()
                .transform(TransformationUtil.createTransformation())
                .placeholder(R.mipmap.loading_normal)
                .error(R.drawable.button_radio_10_fee578)
                .centerCrop()
                .into(mIvCompetitionDetails);
        //报名条件
        setWebview();
    }

    /**
     * 配置WebView
     */

    private void setWebview() {
        //设置样式
        WebSettings webSettings = mWbCondition.getSettings();
        // Text is shown at 85% of normal size, and zoom is turned off so the condition text stays
        // at that size.
        webSettings.setTextZoom(85);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDomStorageEnabled(true);
        //加载数据
        mWbCondition.loadDataWithBaseURL(null, mDetailsBean.data.details, "text/html", "utf-8", null);
        mWbCondition.setBackgroundColor(getResources().getColor(R.color.color_fcfcfc));
    }


    @Override
    public void initInfo() {
        // Reads the competition id and the stored user id that the requests need.
        UIUtils.setImmersionBar(this, true, R.color.color_yellow_f8c301, 0.1F);
        //接收数据
        mItemId = getIntent().getStringExtra(COMPETITION_ITEM);
        mUserId = SpUtil.getUserId(this);
    }

    private void initView() {
        //添加监听
        mIvCompetitionDetailsFinish.setOnClickListener(this);
        mIvSignUp.setOnClickListener(this);
        //设置宽高
        ViewGroup.LayoutParams params = mIvCompetitionDetails.getLayoutParams();
        // Banner height is a third of WindowHWUtil.getWidth; for example, 1080 gives 360.
        params.height = WindowHWUtil.getWidth(this) / 3;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mIvCompetitionDetails.setLayoutParams(params);
    }

    /**
     * 新增参赛人员之前需要验证该用户信息是否完整
     */

    private void requestContactInfo() {
        //HttpParams
        HttpParams params = HttpUtils.requestSetupParams(mDetailsBean.data.id, mUserId);
        //请求的Url
        String requestUrl = "http://api.example/artisticHomeAPIRun20190313/api/match/findContestantsByContact";
        //网络请求
        OkGo.<String>get(requestUrl).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //打印日志
                Log.i("==json==", " requestData = " + response.body());
                //解析数据
                SetupInfoBean setupInfoBean = GsonUtil.json2bean(response.body(), SetupInfoBean.class);
                //获取数据
                if (setupInfoBean.code == ConsPort.LOGIN_CODE.CODE_102) {
                    // CODE_102 goes straight to the info dialog and CODE_104 opens the setup
                    // dialog first. Any other code only shows the server message as a toast.
                    addCompetitorInfo();
                } else if (setupInfoBean.code == ConsPort.LOGIN_CODE.CODE_104) {
                    //显示报名设置对话框
                    createDialogFragment();
                } else {
                    IntentUtil.showToast(ActivityHomeCompetitionDetails.this, setupInfoBean.message);
                }

            }
        });

    }

    /**
     * 关闭Dialog
     */

    private void finishDialog(AlertDialog dialog) {
        // The null check lets onClick call this for a dialog that was never shown.
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * 显示报名设置对话框
     */

    private void createDialogFragment() {
        //创建Fragment
        FragmentDialogWindow windowFragment = new FragmentDialogWindow();
        //携带参数
        Bundle bundle = new Bundle();
        // The fragment gets the competition id under "detailsid". It is not cancelable, so it
        // closes only through its own controls.
        bundle.putString("detailsid", mDetailsBean.data.id);
        windowFragment.setCancelable(false);
        windowFragment.setArguments(bundle);
        // The listener is attached after show; the callback is only needed once the user confirms
        // inside the fragment.
        windowFragment.show(getSupportFragmentManager(), "");
        //设置监听回调
        windowFragment.setSureClickListener(this);
    }

    /**
     * 获取到的参赛人员数据 type:提交类型 itemId:提交的Id bean:联系人信息 itemList:Dialog中显示的参赛人员
     */

    @Override
    public void onClickListener(int type, String itemId, SetupInfoBean.DataMapBean bean, List<SetupInfoBean.DataMapBean.ContestantsBean> itemList) {
        // All four values are stored before any dialog is shown, because the later steps read
        // these fields rather than the arguments.
        mSubmitType = type;
        mSubmitTypeId = itemId;
        mDataMapBean = bean;
        mItemList = itemList;
        if (type == 0) {
            addCompetitorInfo();
        } else {//至少3人才显示
            // For a type other than 0, fewer than three contestants shows nothing. For example,
            // two selected leaves the screen unchanged, while three opens the dialog.
            if (mItemList.size() >= 3) {
                addCompetitorInfo();
            }
        }
    }

    /**
     * 参赛人员信息对话框
     */

    private void addCompetitorInfo() {
        //创建对话框的Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_delete);
        // The view is filled before show, so the dialog opens with its data already in place.
        View view = View.inflate(this, R.layout.dialog_competition_details, null);
        initDialogView(view);
        builder.setView(view);
        mInfoDialog = builder.show();
        mInfoDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = mInfoDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is nine tenths of the screen width using integer division. For example, 1080 gives
        // 108*9 = 972, and 1085 also gives 972 because the remainder is dropped first.
        params.width = ScreenUtils.getScreenWidth(this) / 10 * 9;
        mInfoDialog.getWindow().setAttributes(params);
    }

    /**
     * 显示所有的参赛队员
     */

    private void initDialogView(View view) {
        //获取RecyclerView
        RecyclerView rvAllName = getRecyclerView(view);
        //重置宽高
        ViewGroup.LayoutParams params = rvAllName.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置宽高
        params.height = mItemList.size() > 12 ? WindowHWUtil.getHeight(this) / 9 : ViewGroup.LayoutParams.WRAP_CONTENT;
        //重新赋值params
        rvAllName.setLayoutParams(params);
        //创建Manager
        GridLayoutManager manager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        rvAllName.setLayoutManager(manager);
        //创建Adapter
        UserSetupAdapter adapter = new UserSetupAdapter(mItemList);
        rvAllName.setAdapter(adapter);
    }

    /**
     * Fills the dialog's contact and total fields from mDataMapBean and mItemList and routes its
     * back and confirm buttons to onClick. It returns the contestant grid for initDialogView.
     */
    private RecyclerView getRecyclerView(View view) {
        //地址
        TextView tvUserAddress = (TextView) view.findViewById(R.id.tv_info_address);
        //邮箱
        TextView tvUserEmail = (TextView) view.findViewById(R.id.tv_info_email);
        //联系人
        TextView tvUserName = (TextView) view.findViewById(R.id.tv_info_name);
        //电话
        TextView tvUserPhone = (TextView) view.findViewById(R.id.tv_info_phone);
        //总人数
        TextView tvSetupTotal = (TextView) view.findViewById(R.id.tv_setup_total);
        //全部参赛人员
        RecyclerView rvAllName = (RecyclerView) view.findViewById(R.id.recyclerView);
        //机构
        TextView tvUserOrganization = (TextView) view.findViewById(R.id.tv_info_organization);
        //设置数据
        tvUserAddress.setText(UIUtils.getString(R.string.str_teacher_address, TextUtils.isEmpty(mDataMapBean.address) ? "没有地址" : mDataMapBean.address));
        tvUserEmail.setText(UIUtils.getString(R.string.str_teacher_email, TextUtils.isEmpty(mDataMapBean.qqemail) ? "没有邮箱" : mDataMapBean.qqemail));
        tvUserName.setText(UIUtils.getString(R.string.str_student_name, TextUtils.isEmpty(mDataMapBean.name) ? "没有联系人名字" : mDataMapBean.name));
        tvUserPhone.setText(UIUtils.getString(R.string.str_teacher_phone, mDataMapBean.phone));
        tvUserOrganization.setText(UIUtils.getString(R.string.str_teacher_organization, mDataMapBean.mechanism));
        // The total is the size of mItemList, for example "3" for three contestants.
        tvSetupTotal.setText(UIUtils.getString(R.string.str_setup_total, String.valueOf(mItemList.size())));
        //添加点击事件
        view.findViewById(R.id.tv_details_back).setOnClickListener(this);
        view.findViewById(R.id.tv_details_dialog_sure).setOnClickListener(this);
        return rvAllName;
    }


    /**
     * 提交报名信息
     */

    private void showFinishDialog() {
        //请求的HttpParams
        HttpParams params = null;
        // Type 0 sends "1" with the chosen id, and type 1 delegates to getHttpParams. Any other
        // type leaves params null.
        switch (mSubmitType) {
            case 0:
                params = HttpUtils.requestSubmitParams("1", mSubmitTypeId, mItemId);
                break;

            case 1:
                params = getHttpParams();
                break;
        }

        // The info dialog is closed in the callback whatever code comes back.
        OkGo.<String>post("http://api.example/artisticHomeAPIRun20190313/api/match/signUp").params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //打印日志
                Log.i("==json==", " showFinishDialog = " + response.body());
                CommonBean commonBean = GsonUtil.json2bean(response.body(), CommonBean.class);
                finishDialog(mInfoDialog);
                // Here success is CODE_104, unlike the details request, which expects CODE_102.
                if (commonBean.code == ConsPort.LOGIN_CODE.CODE_104) {
                    setupSuccess();
                } else {
                    IntentUtil.showToast(ActivityHomeCompetitionDetails.this, commonBean.message);
                }
            }
        });
    }

    private HttpParams getHttpParams() {
        HttpParams params;
        // isedit 2 sends "2" with the chosen id. Otherwise every contestant id is joined and sent
        // with isedit as the type string.
        if (mDataMapBean.isedit == 2) {
            params = HttpUtils.requestSubmitParams("2", mSubmitTypeId, mItemId);
        } else {
            //将参赛人员Id用,拼接成字符串
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mItemList.size(); i++) {
                builder.append(mItemList.get(i).id);
                builder.append(",");
            }
            // Drops the trailing comma; for example, ids 5 and 7 build "5,7," and then "5,7".
            builder.deleteCharAt(builder.length() - 1);
            params = HttpUtils.requestSubmitParams(String.valueOf(mDataMapBean.isedit), builder.toString(), mItemId);
        }
        return params;
    }

    /**
     * 报名成功对话框
     */

    private void setupSuccess() {
        //创建对话框的Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.alert_delete);
        View view = View.inflate(this, R.layout.dialog_sign_up, null);
        // The dialog's only button routes to onClick, which dismisses it.
        view.findViewById(R.id.tv_finish).setOnClickListener(this);
        builder.setView(view);
        mSetupFinishDialog = builder.show();
        mSetupFinishDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = mSetupFinishDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The success dialog is five sixths of the screen width; for example, 1080 gives 180*5 =
        // 900.
        params.width = ScreenUtils.getScreenWidth(this) / 6 * 5;
        mSetupFinishDialog.getWindow().setAttributes(params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No break follows finish(), so execution falls into the next case and also dismisses
            // the info dialog.
            case R.id.iv_competition_details_finish://关闭Activity
                finish();
                //关闭Dialog
            case R.id.tv_details_back:
                finishDialog(mInfoDialog);
                break;

            // Opens the setup fragment; its callback may then show the info dialog.
            case R.id.iv_sign_up://设置报名信息
                createDialogFragment();
                break;

            // Confirm in the info dialog submits using the fields set by the setup callback.
            case R.id.tv_details_dialog_sure://提交报名信息
                showFinishDialog();
                break;

            case R.id.tv_finish:
                finishDialog(mSetupFinishDialog);
                break;
        }
    }
}
