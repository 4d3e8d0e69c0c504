/*
 * Shows another user's profile: their nickname, avatar, like count, follow-button state and a grid
 * of their works. RegNet asks two servers for the same uid, but only the xUtils reply drives the
 * screen. JieXi parses that reply into pinglunDetails and id, then starts ZuoPin, whose reply
 * fills in the works count. The follow button calls GuanZhu, which needs the id that JieXi sets,
 * and GZhu then confirms or rolls back the label. Static and instance bitmap helpers at the end
 * download, blur and rescale images.
 */
package com.norterix.moke.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.adapter.GZGrdviewAdapter;
import com.norterix.moke.bean.GuanZhuInfo;
import com.norterix.moke.bean.PinglunDetailsInfo;
import com.norterix.moke.db.Logout;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.HttpClientSingleten;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class UserInfoActivity extends AppCompatActivity {

    private TextView titleNames;
    private GridView gridView;
    /**
     * Grid thumbnail URLs, one per work: the work's small image URL, or its save URL when that is
     * null. It is kept index-aligned with list2 and list_wid.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Full save URL of each work, at the same index as its thumbnail in list.
     */
    private List<String> list2 = new ArrayList<>();
    /**
     * Work id of each work, at the same index as list and list2.
     */
    private List<String> list_wid = new ArrayList<>();
    private BitmapUtils bitmapUtils;
    private Bitmap bm;
    private CircleImageView p_img;
    private TextView tv_paihang_name, tv_paihang_zuopin_num, tv_diannzan_num;
    /**
     * mUserId is the signed-in user's id read from SpUtil; uid is the profile owner's id passed in
     * the starting Intent.
     */
    private String mUserId, uid;
    private SharedPreferences mSp;
    /**
     * Last parsed profile reply; showWholeImage reads the avatar URL from it, so it stays null
     * until the first reply parses.
     */
    private PinglunDetailsInfo pinglunDetails;
    /**
     * Profile owner's user id taken from the reply; it stays null until JieXi succeeds, and the
     * follow button does nothing while it is null.
     */
    private String id;
    private String userName, mRegiestUserName, prassnumSum;
    private RelativeLayout fan;
    private TextView guanZhu;
    /**
     * Reloaded from SpUtil before each request and used both as a query parameter and as the key
     * for AsymmetricEncryption.
     */
    private String publicToken;
    private Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        bitmapUtils = new BitmapUtils(this);
        mSp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Empty when nobody has signed in, which skips the own-profile check in initViews.
        mRegiestUserName = mSp.getString("username", "");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "logout" flag is cleared before loginagain runs, so a flag value of "0" triggers the
        // re-login only once.
        if (SpUtil.getStringData(UserInfoActivity.this, "logout", "").toString().equals("0")){
            SpUtil.saveStringData(UserInfoActivity.this, "logout", "");
            new Logout().loginagain(UserInfoActivity.this);
        }

        // Another screen sets App.phupdate to 1 to ask for a reload; resetting it to -1 first
        // means the reload runs once per request.
        if(App.phupdate ==1){
            App.phupdate= -1;
            RegNet(uid);
        }
    }

    private void initViews() {
        mUserId = SpUtil.getStringData(this, "user_id", "").toString();
        Intent i = getIntent();
        uid = i.getStringExtra("uid");
        userName = i.getStringExtra("user_name");
        prassnumSum = i.getStringExtra("prassnumSum");
        titleNames = (TextView) findViewById(R.id.app_name);
        titleNames.getPaint().setFakeBoldText(true);
        guanZhu = (TextView) findViewById(R.id.tv_paihang_guanzhu);
        tv_paihang_name = (TextView) findViewById(R.id.tv_user_name);
        tv_diannzan_num = (TextView) findViewById(R.id.tv_diannzan_num);
        tv_paihang_zuopin_num = (TextView) findViewById(R.id.tv_paihang_zuopin_num);
        titleNames.setText("作品集");
        gridView = (GridView) findViewById(R.id.gv_user_pro);
        p_img = (CircleImageView) findViewById(R.id.iv_user_img);
        p_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWholeImage();
            }
        });
        fan = (RelativeLayout) findViewById(R.id.tuichu);
        fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The follow button is hidden only when both names are non-empty and equal, as on the
        // user's own profile; otherwise the layout's default visibility stays.
        if (!TextUtils.isEmpty(userName)) {
            if (!TextUtils.isEmpty(mRegiestUserName)) {
                if (userName.equals(mRegiestUserName)) {
                    guanZhu.setVisibility(View.GONE);
                } else {
                    guanZhu.setVisibility(View.VISIBLE);
                }
            }
        }
        guanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not signed in (login flag other than "1") are sent to
                // Login2Activity instead of following.
                if (SpUtil.getStringData(UserInfoActivity.this,"login","").equals("1")){
                    // The button text doubles as the follow state, set by JieXi, GuanZhu and GZhu;
                    // the three locked labels only show a toast with that same text.
                    if(guanZhu.getText().toString().trim().equals("已关注")){
                        Toast.makeText(UserInfoActivity.this,"已关注",Toast.LENGTH_SHORT).show();
                    }else if (guanZhu.getText().toString().trim().equals("已拉黑")){
                        Toast.makeText(UserInfoActivity.this,"已拉黑",Toast.LENGTH_SHORT).show();
                    }else if (guanZhu.getText().toString().trim().equals("已被拉黑")){
                        Toast.makeText(UserInfoActivity.this,"已被拉黑",Toast.LENGTH_SHORT).show();
                    }else {
                        if (id != null){
                            GuanZhu(id);
                        }
                    }
                }else {
                    UserInfoActivity.this.startActivity(new Intent(UserInfoActivity.this,Login2Activity.class));
                }

            }
        });

        // Initial load; onResume calls it again when App.phupdate asks for a refresh.
        RegNet(uid);

    }

    private void showWholeImage() {
        String url = "";

        Intent intent = new Intent(UserInfoActivity.this, WholeImageActivity.class);

        // With a parsed profile, the extra is added only if the avatar path is non-empty; without
        // one, an empty imageUrl is sent.
        if (pinglunDetails != null && pinglunDetails.getQueryResult() != null && !pinglunDetails.getQueryResult().isEmpty()){
            // This is the raw path from the reply, without the host prefix that JieXi adds for
            // Picasso.
            url = (pinglunDetails.getQueryResult().get(0).getImageURL());

            if (!TextUtils.isEmpty(url)){
                intent.putExtra("imageUrl", url);
            }
        }else {
            intent.putExtra("imageUrl", url);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);
    }



    private void RegNet(String uid) {


        Log.i("==json==", " uid = " + uid);
        // The OkGo request only logs its body; tagging it with this activity lets OkGo calls
        // cancel it by that tag.
        HttpParams httpParam = HttpUtils.requestPersonParams(uid, mUserId);
        String url = "https://api.artworks.example/artisticHomeAPIRun20190313/api/appreciate/queryWorksByUserid";
        OkGo.<String>get(url)//
                .tag(this)//
                .params(httpParam)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 请求成功
                        Log.i("==json==", " person onSuccess = " + response.body());
                    }
                });


        /*画报欣赏作品详情*/
        RequestParams params = new RequestParams();
        publicToken = SpUtil.getStringData(this, "publicToken", "");
        params.addQueryStringParameter("openToken", SpUtil.getStringData(this, "openToken", ""));
        params.addQueryStringParameter("publicToken", publicToken);
        // The uid goes out encrypted with publicToken, while both tokens are sent in plain form.
        params.addQueryStringParameter("uid", AsymmetricEncryption.encodeByPublicKey(uid,publicToken));
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "https://learn.artworks.example/LearnAndArtisticHomeFifth/appreciate/queryWorksByUserid",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Everything shown on the profile comes from this reply.
                        JieXi(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(UserInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void ZuoPin(String id, String limitNum) {
        RequestParams params = new RequestParams();
        publicToken = SpUtil.getStringData(this, "publicToken", "");
        params.addQueryStringParameter("openToken", SpUtil.getStringData(this, "openToken", ""));
        params.addQueryStringParameter("publicToken", publicToken);
        params.addQueryStringParameter("uid", AsymmetricEncryption.encodeByPublicKey(id,publicToken));
        // Paging arguments are encrypted just like the uid; with JieXi passing "100", the request
        // asks for entries from offset 0 with a limit of 100.
        params.addQueryStringParameter("limitStart", AsymmetricEncryption.encodeByPublicKey("0",publicToken));
        params.addQueryStringParameter("limitNum", AsymmetricEncryption.encodeByPublicKey(limitNum,publicToken));
        // Sets a 500 ms default cache expiry on the client instance before this GET is sent.
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(500);


        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "https://learn.artworks.example/LearnAndArtisticHomeFifth/appreciate/queryUserHisTory",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // An empty body is ignored, so the works count keeps its previous text.
                        if (!TextUtils.isEmpty(responseInfo.result)) {
                            JieXi_ZuoPin(responseInfo.result);
                        }

                    }

                    // A failure leaves the works count unchanged, with no message.
                    @Override
                    public void onFailure(HttpException e, String s) {

                    }
                });

    }

    private void JieXi_ZuoPin(String result) {
        JSONArray json;
        try {
            // The body must be a top-level JSON array, and its length becomes the count: seven
            // elements show "7". Any other shape throws JSONException, which is caught, and the
            // count is left as it was.
            json = new JSONArray(result);
            tv_paihang_zuopin_num.setText(String.valueOf(json.length()));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void JieXi(String result) {
        // Only the first entry of the query result is used. A null or empty result leaves every
        // view and id unchanged.
        pinglunDetails = GsonUtil.json2bean(result, PinglunDetailsInfo.class);
        if (pinglunDetails != null && pinglunDetails.getQueryResult() != null && !pinglunDetails.getQueryResult().isEmpty()) {

            pinglunDetails.getQueryResult().get(0).getNickname();
            tv_paihang_name.setText(pinglunDetails.getQueryResult().get(0).getNickname());
            // id must be set before ZuoPin runs and before the follow button can work.
            id = pinglunDetails.getQueryResult().get(0).getUserid();
            ZuoPin(id, "100");
             pinglunDetails.getQueryResult().get(0).getImageURL();
            // An empty avatar path shows the default icon; otherwise Picasso loads it under the
            // API host, and that icon also serves as placeholder and error image.
            if (TextUtils.isEmpty(pinglunDetails.getQueryResult().get(0).getImageURL())) {
                p_img.setImageResource(R.mipmap.icon_quanzi_background);
            } else {
                Picasso.with(this).load("http://api.artworks.example/" + pinglunDetails.getQueryResult().get(0).getImageURL()).placeholder(R.mipmap.icon_quanzi_background).error(R.mipmap.icon_quanzi_background).into(p_img);
            }
            // The three lists are cleared before refilling so that a reload from onResume does not
            // append duplicates.
            list.clear();
            list2.clear();
            list_wid.clear();
            // A null like total shows "0".
            if (pinglunDetails.getQueryResult().get(0).getPrassnumSum() == null) {
                tv_diannzan_num.setText("0");
            } else {
                tv_diannzan_num.setText(pinglunDetails.getQueryResult().get(0).getPrassnumSum());
            }

            // Attention state "1" maps to "已关注", "4" to "已拉黑" and "5" to "已被拉黑", all in white; any
            // other value shows "关注" in red, which is the only label that lets a tap send a follow
            // request.
            if(pinglunDetails.getQueryResult().get(0).getAttentionState().equals("1")){
                guanZhu.setText("已关注");
                guanZhu.setTextColor(Color.WHITE);
            }else if (pinglunDetails.getQueryResult().get(0).getAttentionState().equals("4")){
                guanZhu.setText("已拉黑");
                guanZhu.setTextColor(Color.WHITE);
            }else if (pinglunDetails.getQueryResult().get(0).getAttentionState().equals("5")){
                guanZhu.setText("已被拉黑");
                guanZhu.setTextColor(Color.WHITE);
            } else {
                guanZhu.setText("关注");
                guanZhu.setTextColor(Color.RED);
            }
            if (pinglunDetails.getQueryResult().get(0).getWorks() != null) {
                // Example: a work with a null small URL and save URL "a.jpg" adds "a.jpg" to both
                // list and list2, plus its wid to list_wid.
                for (int i = 0; i < pinglunDetails.getQueryResult().get(0).getWorks().size(); i++) {
                    if (pinglunDetails.getQueryResult().get(0).getWorks().get(i).getSmallimageurl() != null) {
                        list.add(pinglunDetails.getQueryResult().get(0).getWorks().get(i).getSmallimageurl());
                    } else {
                        list.add(pinglunDetails.getQueryResult().get(0).getWorks().get(i).getWsaveurl());
                    }
                    list2.add(pinglunDetails.getQueryResult().get(0).getWorks().get(i).getWsaveurl());
                    list_wid.add(pinglunDetails.getQueryResult().get(0).getWorks().get(i).getWid());
                }
                // A new adapter is built on each reload with the full URLs first and the
                // thumbnails second. When works is null, the grid keeps any previous adapter.
                GZGrdviewAdapter g = new GZGrdviewAdapter(getApplicationContext(), list2, list, list_wid);
                gridView.setAdapter(g);
            }
        }
    }

    private void GuanZhu(String id) {
        RequestParams params = new RequestParams();
        publicToken = SpUtil.getStringData(this, "publicToken", "");
        params.addQueryStringParameter("openToken", SpUtil.getStringData(this, "openToken", ""));
        params.addQueryStringParameter("publicToken", publicToken);

        // The profile owner's id is sent encrypted as attentionId in a POST.
        params.addQueryStringParameter("attentionId", AsymmetricEncryption.encodeByPublicKey(id,publicToken));
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.POST, "https://learn.artworks.example/LearnAndArtisticHomeFifth/personalCenter/attentionPerson",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The label flips to "已关注" at once; GZhu puts it back if the server's
                        // result code says the follow did not go through.
                        setAliasAndTag(UserInfoActivity.this);
                        guanZhu.setText("已关注");
                        guanZhu.setTextColor(Color.WHITE);
                        GZhu(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // On network failure only a toast appears; the label keeps its previous
                        // text.
                        Toast.makeText(UserInfoActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Static and independent of the activity's state: it registers a fixed alias string with
     * JPush, sets no tags and ignores the callback result.
     */
    public static void setAliasAndTag(Context context) {
        TagAliasCallback callback = new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {


            }
        };

        JPushInterface.setAliasAndTags(context, "有人关注了你", null, callback);

    }

    public void GZhu(String result) {
        GuanZhuInfo guanZhuInfo = GsonUtil.json2bean(result, GuanZhuInfo.class);
        // Result "1" keeps the label GuanZhu just set; any other value shows the server's
        // commentInfo and restores the red "关注" label so the user can try again.
        if (guanZhuInfo.getCommentResult().equals("1")) {
        } else {
            Toast.makeText(getApplicationContext(), guanZhuInfo.getCommentInfo(), Toast.LENGTH_SHORT).show();
            guanZhu.setText("关注");
            guanZhu.setTextColor(Color.RED);
        }

    }

    /**
     * Downloads and decodes an image with a blocking HttpURLConnection, so it must run off the
     * main thread, where Android throws NetworkOnMainThreadException. It returns null on an
     * IOException, an OutOfMemoryError or undecodable data.
     */
    public static Bitmap getbitmap(String imageUri) {
        Bitmap bitmap = null;
        // 显示网络上的图片
        try {
            URL myFileUrl = new URL(imageUri);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Blurs at full size with radius 16 into a new ARGB_8888 bitmap of the same dimensions.
     */
    public Bitmap blurBitmap(Bitmap bitmap) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //创建RenderScript内核对象
        RenderScript rs = RenderScript.create(getApplicationContext());
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
        // 设置渲染的模糊程度, 25f是最大模糊度
        blurScript.setRadius(16f);
        // 设置blurScript对象的输入内存
        blurScript.setInput(allIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(allOut);
        // 将数据填充到Allocation中
        allOut.copyTo(outBitmap);
        // The input bitmap is recycled here, so callers must not draw or reuse the bitmap they
        // passed in.
        bitmap.recycle();
        rs.destroy();

        return outBitmap;

    }
    /**
     * Blurs a quarter-size copy with radius 10 and then scales it back up by 4, which works on
     * 1/16 of the pixels and widens the apparent blur. Because scaling rounds, a 401-pixel-wide
     * image becomes 100 and then 400.
     */
    private Bitmap blur(Bitmap bkg) {
        long startMs = System.currentTimeMillis();
        float radius = 10;



        Bitmap bitmap = small(bkg);



        // A mutable copy is needed as the copyTo target, because the scaled bitmap from small may
        // be immutable.
        Bitmap bitmap1 = bitmap.copy(bitmap.getConfig(), true);



        final RenderScript rs = RenderScript.create(this);



        // MIPMAP_NONE with USAGE_SCRIPT gives a plain allocation that the blur script can read.
        final Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);



        // The output shares the input's type, so copyTo fits the quarter-size bitmap1 exactly.
        final Allocation output = Allocation.createTyped(rs, input.getType());



        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));



        script.setRadius(radius);



        script.setInput(input);



        script.forEach(output);



        output.copyTo(bitmap1);
        // bitmap1 is replaced by its 4x enlarged copy; the quarter-size copy is simply dropped.
        bitmap1 = big(bitmap1);



        rs.destroy();



        // Logs the elapsed time of the whole downscale, blur and upscale path in milliseconds.
        Log.d("BlurTimer", "blur take away:" + (System.currentTimeMillis() - startMs) + "ms");



        return bitmap1;



    }

    private static Bitmap big(Bitmap bitmap)
    {
        Matrix matrix = new Matrix();
        matrix.postScale(4,4); //长和宽放大缩小的比例
        // With filter set to true the enlargement is smoothed. Its factor of 4 undoes the 0.25 in
        // small.
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
    }

    private static Bitmap small(Bitmap bitmap)
    {
        Matrix matrix = new Matrix();
        matrix.postScale(0.25f,0.25f); //长和宽放大缩小的比例
        // Scales both sides to a quarter of their size: a 400x300 input becomes 100x75.
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
    }

}
