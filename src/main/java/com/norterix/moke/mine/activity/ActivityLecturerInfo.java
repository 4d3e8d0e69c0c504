/*
 * Shows the signed-in user's profile and edits one field at a time: avatar, name, birthday, city
 * and gender, plus lecturer type, domain labels and intro for lecturers (state "2"), or a
 * signature for everyone else. initData reads the stored state and ids and builds the
 * province/city/area picker lists from an asset file. initView binds the views and fetches the
 * profile with what-code 8909, and onRequestResponse parses it into mDataBean and fills the screen
 * through setUserInfo. Each edit, whether it comes from the keyboard, a click, a picker or a child
 * screen's result, goes through changeUserInfo, which posts only the non-empty fields plus the
 * user id and then fetches the profile again. Avatar changes use a separate file upload that also
 * ends in a fetch. setGender and chooseBrith read mDataBean, so they assume a profile has already
 * loaded.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.belvovio.base.config.DefaultConfig;
import com.belvovio.base.util.server.RetrofitUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.cons.ConsUrl;
import com.norterix.moke.mine.bean.LocationBean;
import com.norterix.moke.mine.bean.UserInfoBean;
import com.norterix.moke.mine.view.RoundCircleView;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.JumpUtils;
import com.norterix.moke.utils.PicassoUtil;
import com.norterix.moke.utils.PictureChooseUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.bean.BaseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Description:   开放有修改个人签名，真实姓名，性别，居住地，讲师简介/标签（讲师）
 * <p>
 * 性别传参数名字为:sex
 * 修改居住地,传参数名字为:localcity
 */
public class ActivityLecturerInfo extends ActivityBaseLecturer implements TextView.OnEditorActionListener {
    /**
     * Request code for the lecturer-type screen; its result comes back as the extra
     * "lecturer_type_change".
     */
    private static final int CHANGE_TYPE_CODE = 10001;
    private static final int CHANGE_GENDER_MAN = 10002;
    private static final int CHANGE_GENDER_WOMAN = 10003;
    /**
     * Extra key used both ways: it sends the current intro or signature to the editor screen and
     * reads the edited text back from its result.
     */
    public static final String LECTURER_INTRO = "lecturer_intro";
    /**
     * Request code for the picture selector; the result is read with
     * PictureSelector.obtainMultipleResult.
     */
    public static final int PIC_CHOOSE_CODE = 110;
    /**
     * Request code for the intro/signature editor screen.
     */
    public static final int REQUEST_CODE = 111;
    /**
     * 讲师用户详细信息
     */
    private UserInfoBean.DataBean mDataBean;
    /**
     * 讲师id
     */
    private String mLecturerId;

    @BindView(R.id.iv_lecturer_photo)
    CircleImageView mIvLecturerPhoto;
    @BindView(R.id.tv_birth)
    TextView mTvBirth;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_man)
    RoundCircleView mIvMan;
    @BindView(R.id.iv_woman)
    RoundCircleView mIvWoman;
    @BindView(R.id.tv_lecturer_intro)
    TextView mTvLecturerIntro;
    @BindView(R.id.tv_lecturer_type)
    TextView mTvLecturerType;
    /**
     * 姓名
     */
    @BindView(R.id.et_lecturer_name)
    EditText mEtLecturerName;
    @BindView(R.id.tv_intro_)
    TextView mTvIntro;
    @BindView(R.id.ll_lecturer)
    LinearLayout mLlLecturer;
    @BindView(R.id.ll_lecturer_only)
    LinearLayout mLlLecturerOnly;
    /**
     * Stored lecturer state; "2" marks a lecturer. It decides which rows are visible, the intro
     * label, the code sent with the profile request, and whether edited text is sent as intro or
     * hobby.
     */
    private String mUserLecturerState;
    @BindView(R.id.recycle_view_label)
    RecyclerView mRecyclerViewLabel;
    @BindView(R.id.rl_lecturer_type)
    RelativeLayout mRlLecturerType;
    @BindView(R.id.rl_hobby_)
    RelativeLayout mRlHobby;
    /**
     * Horizontal list of domain labels, filled from the comma-separated portrait string.
     */
    private MyLabelAdapter mLabelAdapter;
    @BindColor(R.color.color_ffcc00)
    int color_ffcc00;
    @BindColor(R.color.color_626262)
    int color_626262;
    /**
     * Signed-in user's id, sent as "id" with every change and put in the avatar upload's query
     * string.
     */
    private String mUserId;
    /**
     * Code sent with the profile request: 1 for lecturers and 2 otherwise, recomputed on each
     * request.
     */
    private int code;

    @Override
    public int getViewId() {
        return R.layout.activity_lecturer_info;
    }

    @Override
    protected void initData() {
        PictureSelector.create(this);
        mUserLecturerState = SpUtil.getUserLecturerState(this);
        mUserId = SpUtil.getUserId(this);
        // Id passed by startAction; it is sent to the profile request as the page being visited.
        mLecturerId = getIntent().getStringExtra("lecturer_id_for_visit_homepage");
        // Builds the picker lists once, up front, so chooseLocation can show them right away.
        initLocationInfo();    //获取省份,城市,地区

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //布局内容出现在状态栏下面,状态栏文字改变
        mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.color_f9f9f9).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mEtLecturerName.setOnEditorActionListener(this);

        mRecyclerViewLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Starts with no data; setUserInfo replaces it with the parsed labels.
        mLabelAdapter = new MyLabelAdapter(null);
        mRecyclerViewLabel.setAdapter(mLabelAdapter);
        //初始化数据
        mTvIntro.setText(mUserLecturerState.equals("2") ? "简介" : "签名");
        //判断是否讲师,是讲师才能看讲师的信息
        mRlLecturerType.setVisibility(mUserLecturerState.equals("2") ? View.VISIBLE : View.GONE);
        mRlHobby.setVisibility(mUserLecturerState.equals("2") ? View.VISIBLE : View.GONE);
        //拿到讲师用户详细信息
        requestUserInfo();
    }

    /**
     * 拿到讲师用户详细信息
     */
    private void requestUserInfo() {
        code = mUserLecturerState.equals("2") ? 1 : 2;//是否讲师:1是2否
        // 8909 is the what-code that onRequestResponse matches to parse the profile.
        requestData(RetrofitUtils.createApi(ConsUrl.class).homePage(mUserId, mLecturerId, code), 8909);

    }

    @Override
    public void onRequestResponse(int what, String body) {
        // The fallback body is checked first, so a failed request for any what-code only shows a
        // toast.
        if (body.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络不太好");
        } else if (what == 8909) {   //拿到讲师用户详细信息
            UserInfoBean lecturerInfoBean = GsonUtil.json2bean(body, UserInfoBean.class);
            // When dataMap is absent, mDataBean and the views keep their previous values.
            if (lecturerInfoBean.dataMap != null) {
                mDataBean = lecturerInfoBean.dataMap.userContent;
                //初始化数据
                setUserInfo();
            }
        }
    }

    /**
     * 输入框完成监听器,这个里面设置的是姓名
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //点击发送,提交修改后的姓名
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Only nickname is filled in, so getChangeParam posts just nickname and id; an empty
            // trimmed name posts only the id.
            changeUserInfo(mEtLecturerName.getText().toString().trim(), "", "", "", "", "", "", "");

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);  //输入法隐藏
        }
        // Returning false lets the editor's default handling of the action run as well.
        return false;
    }

    /**
     * 更新用户信息后刷新界面
     */
    private void refreshInfo() {
        // The server's copy is the source of truth after a change, so the whole profile is fetched
        // again rather than patched locally.
        requestUserInfo();   //拿到用户详细信息
    }

    /**
     * 初始化数据
     */
    private void setUserInfo() {
        //头像
        if (!TextUtils.isEmpty(mDataBean.imageurl)) {
            PicassoUtil.loadCircleImg(this, mDataBean.imageurl, mIvLecturerPhoto);
        }
        //用户名
        mEtLecturerName.setText(mDataBean.nickname);
        //生日
        mTvBirth.setText(DateUtil.formatTime2(mDataBean.birthday));
        //地址
        mTvAddress.setText(mDataBean.localcity);
        //性别
        setGender();

        //讲师类型,讲师简介
        if (mUserLecturerState.equals("2")) {
            mTvLecturerType.setText(mDataBean.teacherclass);
            //领域标签
            if (mDataBean.portrait.contains("，")) {
                mDataBean.portrait = mDataBean.portrait.replace("，", ",");
            }
            String[] split = mDataBean.portrait.split(",");
            // Arrays.asList gives a fixed-size list backed by the array, and the adapter takes it
            // as its data.
            List<String> list = Arrays.asList(split);
            mLabelAdapter.setNewData(list);
            //讲师简介
            mTvLecturerIntro.setText(mDataBean.intro);
        } else {
            // Non-lecturers see their hobby (signature) in the same text view that lecturers use
            // for their intro.
            mTvLecturerIntro.setText(mDataBean.hobby);
        }
        mLlLecturerOnly.setVisibility(mUserLecturerState.equals("2")?View.VISIBLE:View.GONE);
    }

    private void setGender() {
        // Any sex value other than "0" or "1" leaves both gender indicators as they were.
        if (mDataBean.sex.equals("0")) {  //男
            mIvMan.setSelect(true, color_ffcc00);
            mIvWoman.setSelect(false, color_626262);
        } else if (mDataBean.sex.equals("1")) { //女
            mIvWoman.setSelect(true, color_ffcc00);
            mIvMan.setSelect(false, color_626262);
        }
    }

    @OnClick({R.id.iv_finish, R.id.rl_lecturer_name, R.id.ll_man, R.id.ll_woman, R.id.rl_address, R.id.rl_birth,
            R.id.rl_hobby_, R.id.rl_intro_, R.id.rl_lecturer_photo, R.id.rl_lecturer_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:   //退出
                finish();
                break;
            case R.id.rl_lecturer_name:  //姓名（真实姓名传参数为:nickname）
                // The name field becomes editable here; the new name is submitted by the
                // keyboard's send action in onEditorAction.
                mEtLecturerName.setFocusable(true);
                mEtLecturerName.setFocusableInTouchMode(true); //设置获得焦点
                mEtLecturerName.requestFocus();
                break;
            case R.id.ll_man:     //选择性别男
                // The indicators do not change on the click; setGender updates them only after the
                // refreshed profile arrives.
                changeUserInfo("", "", "0", "", "", "", "", "");
                break;
            case R.id.ll_woman:   //选择性别女
                changeUserInfo("", "", "1", "", "", "", "", "");
                break;
            case R.id.rl_address: //选择居住地
                chooseLocation();
                break;
            case R.id.rl_birth:     //选择生日
                chooseBrith();
                break;
            case R.id.rl_hobby_:   //修改领域
                // Sends the current type text; the new labels come back under request code 2000 as
                // "lecturer_type_change_count".
                JumpUtils.gotoChangeLecturerDomain(this, mTvLecturerType.getText().toString());
                break;
            case R.id.rl_intro_:    //修改讲师简介或签名
                Intent intent = new Intent(this, ActivityLecturerIntro.class);
                intent.putExtra(LECTURER_INTRO, mTvLecturerIntro.getText().toString());
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.rl_lecturer_photo:     //修改头像
                // Allows one picture; mLocalMedia, which is null until the first pick, is passed
                // as the previous selection.
                PictureChooseUtil.selectPicture(this, 1, 1, false, false, false, mLocalMedia, PIC_CHOOSE_CODE);
                break;
            case R.id.rl_lecturer_type:    //修改讲师类别
                Intent typeIntent = new Intent(this, ActivityLecturerChangeType.class);
                // Passes the CharSequence from the view; the child screen returns its choice under
                // CHANGE_TYPE_CODE.
                typeIntent.putExtra("lecturer_type_change", mTvLecturerType.getText());
                startActivityForResult(typeIntent, CHANGE_TYPE_CODE);
                break;
        }
    }

    /**
     * 选择所在地Dialog
     */
    private void chooseLocation() {
        //弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Joins province, city and area with no separator. A city with no areas
                // contributes its "" placeholder, so province "P" and city "C" give "PC".
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);

                if (!TextUtils.isEmpty(tx)) {
                    changeUserInfo("", "", "", tx, "", "", "", "");
                }
            }
        }).setTextColorCenter(Color.BLACK)
                .build();
        //选择器展示的数据
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private String mBirth = "";

    private void chooseBrith() {
        Calendar calendar = Calendar.getInstance();
        // Pre-selects the stored birthday in the picker.
        calendar.setTimeInMillis(mDataBean.birthday);

        //时间选择器,可以设置起始结束日期
        /**设置起始时间**/
        Calendar start = Calendar.getInstance();
        // Calendar months are zero-based, so the allowed range is 1950-01-01 to 2020-12-31. The
        // time of day is left at the current time.
        start.set(1950, 0, 1);
        Calendar end = Calendar.getInstance();
        end.set(2020, 11, 31);
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatted as yyyy-MM-dd, so 5 March 1990 is sent as "1990-03-05"; the result is
                // also kept in mBirth.
                mBirth = new SimpleDateFormat("yyyy-MM-dd").format(date);
                if (!TextUtils.isEmpty(mBirth)) {
                    changeUserInfo("", "", "", "", "", "", "", mBirth);
                }
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setOutSideCancelable(true)  //点击屏幕使PickView消失
                .setDate(calendar)//设置默认时间,与Rang对照
                .setRangDate(start, end)
                .isDialog(true)//弹框样式
                .build();
        pickerView.show();
    }

    /**
     * 修改用户信息,要修改哪一项就传哪一项参数
     */
    private void changeUserInfo(String nickname, String hobby, String sex, String localcity, String portrait,
                                String teacherclass, String intro, String birthday) {
        /**
         * nickname	昵称,真实姓名
         * hobby	签名
         * sex	性别, 0为男, 1为女
         * localcity	地区
         * portrait	领域标签
         * teacherclass	所属分类
         * intro	讲师简介
         * birthday	生日
         */
        HttpParams params = getChangeParam(nickname, hobby, sex, localcity, portrait, teacherclass, intro, birthday);

        // Posts the fields as form params. On success it shows the server's message and fetches
        // the profile again, whatever the message says; on error it only shows a toast.
        OkGo.<String>post("https://api.example/artisticHomeAPIRun20190313/api/personalCenter/changeUserInfo")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = GsonUtil.json2bean(response.body(), BaseBean.class);
                        IntentUtil.showToastWithContext(baseBean.message);
                        refreshInfo();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("网络不太好~");
                    }
                });
    }


    private List<LocalMedia> mLocalMedia;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, but super is still called below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:  //修改简介
                    String content = data.getStringExtra(LECTURER_INTRO);
                    // The same editor screen serves both roles, so the returned text is sent as
                    // intro for lecturers and as hobby otherwise.
                    if (mUserLecturerState.equals("2")) {
                        changeUserInfo("", "", "", "", "", "", content, "");
                    } else {
                        changeUserInfo("", content, "", "", "", "", "", "");
                    }
                    break;
                case PIC_CHOOSE_CODE:   //改变头像
                    // Only the first selected item is used, and its crop output path is what gets
                    // uploaded.
                    mLocalMedia = PictureSelector.obtainMultipleResult(data);
                    LocalMedia choosePic = mLocalMedia.get(0);
                    //裁剪路径
                    String cutPath = choosePic.getCutPath();
                    changeUserPhoto(cutPath);
                    break;
                case CHANGE_TYPE_CODE:   //修改讲师类别
                    String lecturerType = data.getStringExtra("lecturer_type_change");
                    changeUserInfo("", "", "", "", "", lecturerType, "", "");
                    break;
                // Result from the domain-label screen; the string is sent unchanged as portrait.
                case 2000:  //从标签修改过来
                    String domainStr = data.getStringExtra("lecturer_type_change_count");
                    changeUserInfo("", "", "", "", domainStr, "", "", "");
                    break;
                case 2001:  //从姓名或签名修改过来
                    String changeName = data.getStringExtra("lecturer_name_change");
                    String nameSign = data.getStringExtra("lecturer_name_change_sign");
                    // A sign of "1" means the returned text is a signature (hobby); any other
                    // value sends it as nickname.
                    if (nameSign.equals("1")) {
                        changeUserInfo("", changeName, "", "", "", "", "", "");
                    } else {
                        changeUserInfo(changeName, "", "", "", "", "", "", "");
                    }
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 改变头像,传参数名字为:imageFile
     */
    private void changeUserPhoto(String cutPath) {
        // Uploads the cropped file as the multipart field "imageFile", with the user id in the
        // query string rather than in the form.
        File photoFile = new File(cutPath);
        String path = "https://api.example/artisticHomeAPIRun20190313/api/personalCenter/changeImage?id=" + mUserId;
        OkGo.<String>post(path)
                .tag(this)
                .params("imageFile", photoFile)
                .execute(new StringCallback() {
                    // Only success is handled; on success the profile is fetched again so the new
                    // avatar URL is loaded.
                    @Override
                    public void onSuccess(Response<String> response) {
                        requestUserInfo();
                    }
                });
    }

    /**
     * Starts this screen with the given id as the "lecturer_id_for_visit_homepage" extra that
     * initData reads.
     */
    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, ActivityLecturerInfo.class);
        intent.putExtra("lecturer_id_for_visit_homepage", id);
        context.startActivity(intent);
    }

    private HttpParams getChangeParam(String nickname, String hobby, String sex, String localcity, String portrait,
                                      String teacherclass, String intro, String birthday) {
        HttpParams params = new HttpParams();
        // Empty or null fields are skipped, so callers pass "" for every field they are not
        // changing. With all fields empty, only "id" is posted.
        if (!TextUtils.isEmpty(nickname)) {
            params.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(hobby)) {
            params.put("hobby", hobby);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(localcity)) {
            params.put("localcity", localcity);
        }
        if (!TextUtils.isEmpty(portrait)) {
            params.put("portrait", portrait);
        }
        if (!TextUtils.isEmpty(teacherclass)) {
            params.put("teacherclass", teacherclass);
        }
        if (!TextUtils.isEmpty(intro)) {
            params.put("intro", intro);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        // The user id is always added, whichever fields were filled in.
        params.put("id", mUserId);
        return params;
    }

    /////////////////////////////////////////省市区//////////////////////////////////////////
    private ArrayList<LocationBean> options1Items = new ArrayList<>();
    /**
     * City names per province, in the same order as options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names per city per province; each city's entry holds at least one item.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    //选择地区
    private void initLocationInfo() {
        // Reads province.json from assets as one JSON array of provinces.
        String allCity = GsonUtil.getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<LocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(allCity);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                LocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), LocationBean.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // options1Items is replaced, but options2Items and options3Items are appended to, so this
        // method must run only once per activity.
        options1Items = detail;

        //遍历省份及其地区和地级市
        for (int i = 0; i < detail.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < detail.get(i).city.size(); c++) {
                String CityName = detail.get(i).city.get(c).name;
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // 没有地区时放一个空项
                if (detail.get(i).city.get(c).area == null
                        || detail.get(i).city.get(c).area.size() == 0) {
                    // A "" placeholder keeps the third picker column non-empty, so onOptionsSelect
                    // can always read index 0.
                    City_AreaList.add("");

                } else
                    City_AreaList.addAll(detail.get(i).city.get(c).area);
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);

        }

    }

    /////////////////////////////////////////省市区//////////////////////////////////////////

    /**
     * 领域标签
     */
    private int[] bgLables = {R.drawable.button_radio_10_ffcc00, R.drawable.button_radio_10_ff7700,
            R.drawable.button_radio_10_25bba2, R.drawable.button_radio_10_fe475b};
    private int[] colorLables = {R.color.color_ffcc00, R.color.color_ff7700,
            R.color.color_25bba2, R.color.color_fe475b};

    /**
     * Renders each domain label as a tag, cycling through four colour and background pairs.
     */
    class MyLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyLabelAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_label, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            int adapterPosition = helper.getAdapterPosition();
            helper.setText(R.id.tv_label, item);
            TextView tvLabel = helper.getView(R.id.tv_label);
            // Position modulo 4 picks the pair, so labels at positions 1 and 5 both use the second
            // colour and background.
            tvLabel.setTextColor(mContext.getResources().getColor(colorLables[adapterPosition % colorLables.length]));
            tvLabel.setBackgroundResource(bgLables[adapterPosition % bgLables.length]);
        }
    }

}
