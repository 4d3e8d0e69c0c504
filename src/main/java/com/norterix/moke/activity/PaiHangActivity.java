/*
 * Shows another user's profile: the uid extra drives a works query whose first result fills the
 * nickname, avatar, follow label and a grid of work images, then triggers a second history query
 * that only sets the works count. When the first result carries an image path, a worker thread
 * downloads that image and posts to handler, which blurs it on the UI thread into the header
 * background. The follow button posts a follow request, sets the label to followed at once, and
 * lets GZhu revert it if the server reports failure. The fields id, pinglunDetails and bitmap are
 * filled by these callbacks and read by later steps.
 */
package com.norterix.moke.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.norterix.moke.R;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.adapter.GZGrdviewAdapter;
import com.norterix.moke.bean.GuanZhuInfo;
import com.norterix.moke.bean.PinglunDetailsInfo;
import com.norterix.moke.view.CircularImage;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class PaiHangActivity extends AppCompatActivity {

    private RelativeLayout fan;
    private TextView names;
    private GridView gridView;
    private String uid;
    /**
     * Total like count passed in by the launching screen; it is shown unchanged and never fetched
     * here.
     */
    private String prassnumSum;
    private TextView tv_paihang_name;
    private TextView tv_diannzan_num;
    private TextView tv_paihang_zuopin_num;
    private TextView guanzhu;
    private BitmapUtils bitmapUtils;
    private CircularImage p_img;
    private TextView bao;
    private PinglunDetailsInfo pinglunDetails;
    /**
     * Image paths of the works, kept index-aligned with list_wid so the adapter can pair each
     * image with its work id.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Userid of the first query result, set in JieXi; it stays null until that response arrives
     * and is then used by ZuoPin and GuanZhu.
     */
    private String id;
    private ImageView iv_world_paihangdetails;

    private List<String> list_wid = new ArrayList<String>();
    /**
     * Written by the worker thread in networkTask and read in handler once the message arrives, so
     * it is only set when handleMessage runs.
     */
    private Bitmap bitmap;
    private Bitmap bm;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paihang);
        // Colouring the status bar needs API 21, so older devices keep the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        bitmapUtils = new BitmapUtils(this);
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        // The uid extra is the profile to show; every later request starts from the response
        // RegNet gets for it.
        uid = intent.getStringExtra("uid");
        prassnumSum = intent.getStringExtra("prassnumSum");
        names = (TextView) findViewById(R.id.app_name);
        names.getPaint().setFakeBoldText(true);
        bao = (TextView) findViewById(R.id.baocun);
        bao.setText("");
        guanzhu = (TextView) findViewById(R.id.tv_paihang_guanzhu);
        tv_paihang_name = (TextView) findViewById(R.id.tv_paihang_name);
        tv_diannzan_num = (TextView) findViewById(R.id.tv_diannzan_num);
        tv_paihang_zuopin_num = (TextView) findViewById(R.id.tv_paihang_zuopin_num);
        tv_diannzan_num.setText(prassnumSum);
        names.setText("");

        iv_world_paihangdetails = (ImageView) findViewById(R.id.iv_world_paihangdetails);
        gridView = (GridView) findViewById(R.id.gview);
        p_img = (CircularImage) findViewById(R.id.p_img);
        //返回
        fan = (RelativeLayout) findViewById(R.id.tuichu);
        fan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored "login" value of exactly "1" marks a signed-in user; anything else,
                // including the empty default, opens the login screen.
                if (SharedPreferencesUtil.getStringData(PaiHangActivity.this, "login", "").equals("1")) {
                    // The label text doubles as the follow state, so a tap after a follow only
                    // shows a toast and does not post again.
                    if (guanzhu.getText().toString().trim().equals("已关注")) {
                        Toast.makeText(PaiHangActivity.this, "已关注", Toast.LENGTH_SHORT).show();
                    } else {
                        GuanZhu(id);
                    }

                } else {
                    startActivity(new Intent(PaiHangActivity.this,Login2Activity.class));
                }
            }
        });
        // Starts the request chain: RegNet, then JieXi, then ZuoPin; views must already be found
        // because the callbacks write to them.
        RegNet(uid);

    }

    private void RegNet(String uid) {

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", uid);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/queryWorksByUserid", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG", responseInfo.result);
                // The callback runs on the main thread, so JieXi can update views directly.
                JieXi(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void ZuoPin(String id, String limitNum) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("uid", id);
        // Asks for history from offset 0; JieXi passes a limit of "100", so the count shown is at
        // most what the server returns for that window.
        params.addQueryStringParameter("limitStart", "0");
        params.addQueryStringParameter("limitNum", limitNum);
        // Set before send so this history request uses a short cache lifetime instead of the
        // client's default.
        HttpClientSingleten.getCLientInstances().configDefaultHttpCacheExpiry(500);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/appreciate/queryUserHisTory", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JieXi_ZuoPin(responseInfo.result);
                Log.e("TAG", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void JieXi_ZuoPin(String result) {
        try {
            JSONArray json = new JSONArray(result);
            // The works count is the number of array entries, e.g. a response holding 37 objects
            // shows "37"; on a parse error the label keeps its previous text.
            tv_paihang_zuopin_num.setText(String.valueOf(json.length()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the first element of queryResult, so the response must hold at least one entry.
     */
    public void JieXi(String result) {
        pinglunDetails = GsonUtil.json2bean(result, PinglunDetailsInfo.class);
        tv_paihang_name.setText(pinglunDetails.getQueryResult().get(0).getNickname());
        id = pinglunDetails.getQueryResult().get(0).getUserid();

        // Needs the userid just parsed, so the history request can only start after this response.
        ZuoPin(id, "100");

        String imageURL = pinglunDetails.getQueryResult().get(0).getImageURL();

        // Without an image path, both the avatar and the header fall back to bundled images and no
        // download thread starts.
        if (pinglunDetails.getQueryResult().get(0).getImageURL() == null) {
            p_img.setImageResource(R.mipmap.icon_quanzi_background);
            iv_world_paihangdetails.setImageResource(R.mipmap.icon_my_zuopin);
        } else {
            // The same image is fetched twice: once raw by networkTask for the blurred header,
            // once by bitmapUtils for the circular avatar.
            new Thread(networkTask).start();
            bitmapUtils.display(p_img, "http://203.0.113.10:9080/JECG/" + pinglunDetails.getQueryResult().get(0).getImageURL());
        }
        // Cleared first so a repeat call replaces the grid contents rather than appending to them.
        list.clear();
        list_wid.clear();
        // An attentionState of "1" means the viewer already follows this user; any other value
        // shows the follow label.
        if (pinglunDetails.getQueryResult().get(0).getAttentionState().equals("1")) {
            guanzhu.setText("已关注");
        } else {
            guanzhu.setText("关注");
        }

        for (int i = 0; i < pinglunDetails.getQueryResult().get(0).getWorks().size(); i++) {
            list.add(pinglunDetails.getQueryResult().get(0).getWorks().get(i).getWsaveurl());
            list_wid.add(pinglunDetails.getQueryResult().get(0).getWorks().get(i).getWid());
        }

        // A fresh adapter is set each time, built from the two index-aligned lists.
        gridView.setAdapter(new GZGrdviewAdapter(getApplicationContext(), list, list_wid));

    }

    private void GuanZhu(String id) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("attentionId", id);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.POST, "http://203.0.113.10:9080/MKTerrace/personalCenter/attentionPerson", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Called only after a successful HTTP reply, before GZhu checks the result code.
                setAliasAndTag(PaiHangActivity.this);
                // Set before the result is checked; GZhu puts the label back when the server
                // reports failure.
                guanzhu.setText("已关注");
                GZhu(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers the fixed string as the push alias with no tags; the callback ignores the result
     * code.
     */
    public static void setAliasAndTag(Context context) {
        String tag = "有人关注了你";
        TagAliasCallback callback = new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        };
        JPushInterface.setAliasAndTags(context, tag, null, callback);
    }

    public void GZhu(String result) {
        GuanZhuInfo guanZhuInfo = GsonUtil.json2bean(result, GuanZhuInfo.class);
        // Any result other than "1" counts as failure: the label is reverted and the server's
        // message is shown.
        if (!guanZhuInfo.getCommentResult().equals("1")) {
            guanzhu.setText("关注");
            Toast.makeText(getApplicationContext(), guanZhuInfo.getCommentInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on its own thread because getbitmap does blocking network I/O; it stores the result in
     * the bitmap field and then wakes handler.
     */
    Runnable networkTask = new Runnable() {


        public void run() {

            bitmap = getbitmap("http://203.0.113.10:9080/JECG/" + pinglunDetails.getQueryResult().get(0).getImageURL());
            // 新开线程下载图片

            Message msg = new Message();
            Bundle data = new Bundle();
            // This Bundle value is only logged by handleMessage; the image reaches it through the
            // bitmap field.
            data.putString("value", "请求结果");
            msg.setData(data);
            handler.sendMessage(msg);
        }

    };
    /**
     * Created with no Looper while the activity is built, so it is bound to the main thread and
     * handleMessage may update views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // The bitmap is null when the download or decode failed, in which case the header
            // keeps its layout image.
            if (bitmap != null) {
                // blurBitmap recycles its input, so the bitmap field points at a recycled bitmap
                // afterwards and must not be drawn again.
                bm = blurBitmap(bitmap);
                iv_world_paihangdetails.setImageBitmap(bm);

            }

            // 获取数据
            String val = data.getString("value");
            Log.i("mylog", "请求结果为-->" + val);
        }

    };

    /**
     * Blocking download; it returns null on an IOException, an OutOfMemoryError or undecodable
     * data, and the finally block closes the stream and disconnects in each case.
     */
    public static Bitmap getbitmap(String imageUri) {
        // 显示网络上的图片
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {

            URL myFileUrl = new URL(imageUri);
            conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (OutOfMemoryError e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;

    }

    /**
     * Blurs into a new ARGB_8888 bitmap of the same size and recycles the argument, so the caller
     * gives up the input and keeps only the returned bitmap.
     */
    public Bitmap blurBitmap(Bitmap bitmap) {
        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(getApplicationContext());
        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //Create the Allocations  of in and out, sizes and Element type
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
        //Set the radius of the blur
        blurScript.setRadius(16.f);
        //Perform the Renderscript
        blurScript.setInput(allIn);
        // ScriptIntrinsicBlur accepts radii up to 25, so 16 gives a strong blur within range.
        blurScript.forEach(allOut);
        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);
        //recycle the original bitmap
        bitmap.recycle();
        //After finishing everything, we destroy the Renderscript.
        rs.destroy();
        return outBitmap;
    }

    /**
     * Blurs a quarter-size copy and scales it back up, which costs less than blurring at full
     * size: e.g. 400x300 becomes 100x75, is blurred at radius 10, then returns as 400x300.
     */
    private Bitmap blur(Bitmap bkg) {

        long startMs = System.currentTimeMillis();

        float radius = 10;

        Bitmap overlay = small(bkg);

        // The copy must be mutable because the blurred pixels are copied into it.
        Bitmap output = overlay.copy(overlay.getConfig(), true);

        RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs, overlay, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // The output allocation takes the input's type, so its size and element match the
        // downscaled bitmap.
        Allocation output1 = Allocation.createTyped(rs, input.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(radius);
        script.setInput(input);
        script.forEach(output1);
        output1.copyTo(output);

        output = big(output);

        // The RenderScript context is destroyed only after the result has been copied out and
        // scaled.
        rs.destroy();

        Log.d("zhangle", "blur take away:" + (System.currentTimeMillis() - startMs) + "ms");

        return output;

    }

    /**
     * 将Bitmap 放大
     */
    private static Bitmap big(Bitmap bitmap) {

        Matrix matrix = new Matrix();

        // Four times in each direction undoes small's 0.25 scale, restoring the original size up
        // to rounding.
        matrix.postScale(4f, 4f); // 长和宽放大缩小的比例

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),

                bitmap.getHeight(), matrix, true);


    }

    /**
     * 将Bitmap 缩小
     */
    private static Bitmap small(Bitmap bitmap) {

        Matrix matrix = new Matrix();

        // A quarter per side leaves one sixteenth of the pixels to blur.
        matrix.postScale(0.25f, 0.25f); // 长和宽放大缩小的比例

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),

                bitmap.getHeight(), matrix, true);


    }
}
