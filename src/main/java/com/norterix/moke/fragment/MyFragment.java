/*
 * Drives the personal-center tab. It shows either a logged-out or a logged-in panel, depending on
 * whether the stored "login" preference equals "1", and when logged in it fetches the user's
 * profile. GXinXi requests the profile for the stored "logid", and JieXi parses the response into
 * geRenBean, then fills in the nickname, the gold text and a circular avatar drawn by
 * GlideCircleTransform. Clicks go through onClick, where most entries need longin to be "1" and
 * otherwise show a toast. Screens opened with request codes 1, 2 and 3 come back through
 * onActivityResult, which checks the login state again and refetches.
 */
package com.norterix.moke.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.activity.GuanZhuActivity;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.activity.WorldHistoryNews;
import com.norterix.moke.activity.QianDaoActivity;
import com.norterix.moke.activity.RegisterActivity;
import com.norterix.moke.mine.activity.SettingActivity;
import com.norterix.moke.activity.ShouCanActivity;
import com.norterix.moke.mine.activity.ActivityLecturerInfo;
import com.norterix.moke.activity.YaoQingActivity;
import com.norterix.moke.activity.ZhangHuActivity;
import com.norterix.moke.bean.GeRenBean;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;

public class MyFragment extends Fragment implements View.OnClickListener {

    private View view;
    /**
     * Last parsed profile; it stays null until the first GXinXi response, and onClick checks it
     * before opening screens that need its fields.
     */
    private GeRenBean geRenBean;
    private Button log,reg;
    private RelativeLayout guanzhu, shezhi, zhanghu, yaoqing, shoucan,my_fensi,rl_shangcheng;//关注
    private LinearLayout qiandao, xinxi, beiguan;
    private ImageView my_img, iv_qiandao;//iv_qiandao：签到
    private TextView name, jinbi, guan_liang,wd_name_name;//guan_liang:关注量
    /**
     * Two alternative panels; every toggle in this class hides one and shows the other, chosen by
     * the login preference.
     */
    private LinearLayout notlogin, login;
    /**
     * Cached copy of the "login" preference, where "1" means logged in and unlocks most clicks. It
     * stays null until intview or onResume reads it.
     */
    private String longin;
    /**
     * User id read from the "logid" preference and sent by GXinXi as the userid parameter.
     */
    private String id = "";
    private Intent intent;
    /**
     * Glide request manager bound to the hosting activity, used by JieXi to load the avatar.
     */
    private RequestManager glideRequest;
    private BitmapUtils bitmapUtils;
    public MyFragment() {

    }
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {

                case DialogInterface.BUTTON_POSITIVE:
                    break;
                case DialogInterface.BUTTON_NEGATIVE:

                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, null);
        glideRequest = Glide.with(getActivity());
        // intview has to run before the check below because it assigns longin; until then the
        // field is null, and equals would throw.
        intview();
        if(longin.equals("1")){
            // If the user is already logged in when the view is created, the profile and the
            // follow data are loaded right away.
            GXinXi();
            GuanZhu("");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preferences are read again on every resume because a login or logout may have
        // happened in another screen.
        id = SharedPreferencesUtil.getStringData(getActivity(), "logid", "");
        longin = SharedPreferencesUtil.getStringData(getActivity(), "login", "");
        if(SharedPreferencesUtil.getStringData(getActivity(), "login", "").equals("1")){
            notlogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }else {
            notlogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        }
        // Only ids longer than one character start a fetch, so an empty id skips the request.
        if(id.toString().trim().length()>1){
            GXinXi();
        }
    }

    /**
     * Binds every view and click target from the inflated layout, reads the login state and shows
     * the matching panel. It depends on view having been inflated first.
     */
    public void intview() {

        bitmapUtils = new BitmapUtils(getActivity());

        longin = SharedPreferencesUtil.getStringData(getActivity(), "login", "");
        id = SharedPreferencesUtil.getStringData(getActivity(), "logid", "");
        notlogin = (LinearLayout) view.findViewById(R.id.weidenglu);
        login = (LinearLayout) view.findViewById(R.id.yidenglu);
        beiguan = (LinearLayout) view.findViewById(R.id.beiguan);
        if(SharedPreferencesUtil.getStringData(getActivity(), "login", "").equals("1")){
            notlogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }else {
            notlogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        }
        log = (Button) view.findViewById(R.id.my_login);
        reg = (Button) view.findViewById(R.id.my_reg);
        iv_qiandao = (ImageView) view.findViewById(R.id.iv_qiandao);
        // The check-in icon is made visible whatever the login state.
        iv_qiandao.setVisibility(View.VISIBLE);
        qiandao = (LinearLayout) view.findViewById(R.id.qiandao);
        xinxi = (LinearLayout) view.findViewById(R.id.xinxi);
        yaoqing = (RelativeLayout) view.findViewById(R.id.yaoqing);
        shoucan = (RelativeLayout) view.findViewById(R.id.shoucan);
        guanzhu = (RelativeLayout) view.findViewById(R.id.my_guanzhu);
        shezhi = (RelativeLayout) view.findViewById(R.id.shezhi);
        zhanghu = (RelativeLayout) view.findViewById(R.id.zhanghu);

        my_img = (ImageView) view.findViewById(R.id.my_img);
        name = (TextView) view.findViewById(R.id.my_name);
        wd_name_name = (TextView) view.findViewById(R.id.wd_name_name);
        // Fake bold draws the name as bold through its paint, with no bold typeface needed.
        wd_name_name.getPaint().setFakeBoldText(true);
        jinbi = (TextView) view.findViewById(R.id.jinbi);

        guan_liang = (TextView) view.findViewById(R.id.guan_liang);
        my_fensi = (RelativeLayout) view.findViewById(R.id.my_fensi);
        rl_shangcheng = (RelativeLayout) view.findViewById(R.id.rl_shangcheng);
        // Every click target shares this fragment as its listener, and onClick tells them apart by
        // view id.
        log.setOnClickListener(this);
        reg.setOnClickListener(this);
        qiandao.setOnClickListener(this);
        yaoqing.setOnClickListener(this);
        shoucan.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        shezhi.setOnClickListener(this);
        zhanghu.setOnClickListener(this);
        xinxi.setOnClickListener(this);
        beiguan.setOnClickListener(this);
        my_fensi.setOnClickListener(this);
        my_img.setOnClickListener(this);
        rl_shangcheng.setOnClickListener(this);
        if(SharedPreferencesUtil.getStringData(getActivity(), "login", "").equals("1")){
            notlogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            longin = SharedPreferencesUtil.getStringData(getActivity(), "login", "");
        }else {
            notlogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The panel is updated before the request-code switch, so any returning screen leaves it
        // matching the stored state; on logout the avatar also goes back to the placeholder.
        if(SharedPreferencesUtil.getStringData(getActivity(), "login", "").equals("1")){
            notlogin.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
            longin = SharedPreferencesUtil.getStringData(getActivity(), "login", "");
        }else {
            notlogin.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
            my_img.setImageResource(R.mipmap.icon_quanzi_background);
            longin = SharedPreferencesUtil.getStringData(getActivity(), "login", "");
        }
        switch (requestCode) {
            // Code 1 comes back from Login2Activity, opened by my_reg, and code 2 from
            // ActivityLecturerInfo. Both read logid again, so the fetch uses the current id after
            // a new login or a profile edit.
            case 1:
                if(longin.equals("1")){
                    id = SharedPreferencesUtil.getStringData(getActivity(), "logid", "");
                    GXinXi();
                    GuanZhu("");
                }
                break;
            case 2:
                if(longin.equals("1")){
                    id = SharedPreferencesUtil.getStringData(getActivity(), "logid", "");
                    GXinXi();
                    GuanZhu("");
                }
                break;
            // Code 3 comes back from SettingActivity. It updates the panel again and refetches
            // with the id already held, without reading logid.
            case 3:
                if(SharedPreferencesUtil.getStringData(getActivity(), "login", "").equals("1")){
                    notlogin.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                    longin = SharedPreferencesUtil.getStringData(getActivity(), "login", "");
                }else {
                    notlogin.setVisibility(View.VISIBLE);
                    login.setVisibility(View.GONE);
                }
                if(longin.equals("1")){
                    GXinXi();
                    GuanZhu("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The switch dispatches on the clicked view's id; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.my_img:
                if (longin.equals("1")) {
                    startActivityForResult(new Intent(getActivity(), ActivityLecturerInfo.class), 2);
                } else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.xinxi:
                if (longin.equals("1")) {
                    startActivityForResult(new Intent(getActivity(), ActivityLecturerInfo.class), 2);
                } else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.beiguan:
                if (longin.equals("1")) {
                    // Without a loaded profile this branch only starts GXinXi and stops, so the
                    // user must tap again once the data has arrived; zhanghu uses the same guard.
                    if (geRenBean == null) {
                        GXinXi();
                        break;
                    }
                    intent = new Intent(getActivity(), WorldHistoryNews.class);
                    // WorldHistoryNews receives the profile's id, image path, nickname and hobby
                    // as extras.
                    intent.putExtra("id",geRenBean.getId());
                    intent.putExtra("imgUrl",geRenBean.getImageurl());
                    intent.putExtra("nickname",geRenBean.getNickname());
                    intent.putExtra("hobby",geRenBean.getHobby());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_login:
                // my_login opens RegisterActivity without a result. my_reg below opens
                // Login2Activity with request code 1, and onActivityResult handles its return.
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.my_reg:
                startActivityForResult(new Intent(getActivity(), Login2Activity.class), 1);
                break;
            case R.id.yaoqing:
                if (longin.equals("1")) {
                    intent = new Intent(getActivity(), YaoQingActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.shoucan:
                if (longin.equals("1")) {
                    startActivity(new Intent(getActivity(), ShouCanActivity.class));
                } else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_guanzhu:
                if(longin.equals("1")){
                    intent = new Intent(getActivity(), GuanZhuActivity.class);
                    // Both entries open GuanZhuActivity; the id extra picks its mode, "1" here and
                    // "2" for my_fensi.
                    intent.putExtra("id","1");
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_fensi:
                if (longin.equals("1")) {
                    intent = new Intent(getActivity(), GuanZhuActivity.class);
                    intent.putExtra("id","2");
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_shangcheng:
                AlertDialog isExit = new AlertDialog.Builder(getActivity())
                        .create();
                isExit.setMessage("商城还未添加,敬请期待");
                // setButton3 sets the dialog's neutral button, whose clicks go to listener.
                isExit.setButton3("知道了", listener);
                isExit.show();
                break;
            case R.id.shezhi:
                if (longin.equals("1")) {
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class), 3);
                } else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.zhanghu:

                if (longin.equals("1")) {
                    if (geRenBean == null) {
                        GXinXi();
                        break;
                    }
                    // This local intent shadows the field; the account screen receives the
                    // username, email and phone number.
                    Intent intent = new Intent(getActivity(), ZhangHuActivity.class);
                    intent.putExtra("username", geRenBean.getUsername());
                    intent.putExtra("email", geRenBean.getEmail());
                    intent.putExtra("phonenumber", geRenBean.getPhonenumber());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qiandao:
                if (longin.equals("1")) {
                    startActivity(new Intent(getActivity(), QianDaoActivity.class));
                } else {
                    Toast.makeText(getActivity(),"请先登录！",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //个人信息
    private void GXinXi() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userid",id);
        // The client's default cache expiry is set to 10 just before this request, while GuanZhu
        // sets 500 before its own, so each call sets its value right before sending.
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(10l);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/personalCenter/getUserInfo", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG",responseInfo.result);
                // A body of two characters or fewer, such as "{}" or "[]", is not parsed and
                // leaves the previous profile in place.
                if(responseInfo.result.length()>2){
                    JieXi(responseInfo.result);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getActivity(),"网络错误！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    //解析
    public void JieXi(String jieXi) {

        geRenBean = GsonUtil.json2bean(jieXi, GeRenBean.class);

        // Concatenating with "" turns a null image URL into the text "null", so this branch covers
        // both a missing field and a literal "null". In that case only the texts are set, and the
        // avatar keeps whatever it showed before.
        if((geRenBean.getImageurl()+"").equals("null")) {
            name.setText(geRenBean.getNickname());
            jinbi.setText(geRenBean.getGold());
        }else {
            bitmapUtils.configDefaultLoadFailedImage(R.mipmap.one);
            // The stored image path is appended to the server base URL, and the image is cropped
            // to a circle before it is shown in my_img.
            glideRequest.load("http://203.0.113.10:9080/JECG/"+geRenBean.getImageurl()).transform(new GlideCircleTransform(getActivity())).into(my_img);
            name.setText(geRenBean.getNickname());
            jinbi.setText(geRenBean.getGold());
        }

    }

    //关注
    private void GuanZhu(String model) {
        RequestParams params = new RequestParams();
        // model is fixed at "2" and queryModel comes from the caller; every call shown passes an
        // empty string.
        params.addQueryStringParameter("model", "2");
        params.addQueryStringParameter("queryModel", model);
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(500l);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/personalCenter/getAttentions", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Jxi(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void Jxi(String jieXi) {

    }
    /**
     * Glide transformation that crops a bitmap to a centered square and paints it as a circle.
     */
    public static class GlideCircleTransform extends BitmapTransformation {

        public GlideCircleTransform(Context context) {
            super();
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used; the side of the output is the shorter side of
            // the source.
            return circleCrop(pool, toTransform);
        }

        private static Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            // A null source passes through as null.
            if (source == null) return null;

            // The square is centered: a 300x200 source gives size 200, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // TODO this could be acquired from the pool too
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // A same-size ARGB_8888 bitmap is taken from the pool when one is available; otherwise
            // a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader maps the square's pixels onto the canvas. Drawing a circle of radius
            // size/2 centered at (r, r) paints only the inscribed disc, and CLAMP matters only at
            // the edges because the square exactly fills the bitmap.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(java.security.MessageDigest messageDigest) {
            // The key depends only on the class name, so every instance of this transformation
            // shares the same disk-cache identity.
            messageDigest.update(getClass().getName().getBytes());
        }
    }
}
