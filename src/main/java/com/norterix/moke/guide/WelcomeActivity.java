/*
 * Shows a fullscreen splash screen. It also sends an AES-encrypted device identifier to a server
 * and stores the returned publicToken, plus a token derived from it, in preferences. One second
 * after onCreate, MyHandler checks the "is_first" flag and the stored user id, then opens the
 * guide screen or ActivityMainFragment and finishes the splash. The network request and the timer
 * run independently, so navigation never waits for the response and may happen before the tokens
 * are saved.
 */
package com.norterix.moke.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.sunnyart.secutiry.SymmetricEncoder;
import com.norterix.moke.R;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.db.DeviceUuidFactory;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.login.activity.GuideActivity;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.SpUtil;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity {
    private static final int ACTIVITY_CHANGE = 1;
    /**
     * The "config" preferences holding the "is_first" flag. They are assigned in onCreate before
     * the delayed message is sent, so MyHandler can read them.
     */
    private SharedPreferences sharedPreferences;
    private Context context;
    private DeviceUuidFactory deciceID;
    private String str_device;
    private String id;
    private String encryption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        deciceID = new DeviceUuidFactory();
        str_device = DeviceUuidFactory.id(context);
        // Removes every hyphen from the device id before encryption, so the server receives the
        // AES ciphertext of the undashed string.
        id = str_device.replaceAll("-", "");
        //设备Id去掉分隔符后再经过AES加密传输
        try {
            encryption = SymmetricEncoder.aesEncrypt(id, context.getResources().getString(R.string.native_secret_key3));
            // The request is only sent if encryption succeeds. On failure a toast is shown, but
            // the timer below still starts, so the user is still routed on.
            requestKeyInfo(encryption);
        } catch (Exception e) {
            e.printStackTrace();
            IntentUtil.showToast(context,context.getResources().getString(R.string.str_net_not_good));
        }
        sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
        // A Handler created without a looper binds to the main thread's looper here, so
        // handleMessage runs on the UI thread after 1000 ms.
        new MyHandler(this).sendEmptyMessageDelayed(ACTIVITY_CHANGE, 1000);
    }

    /**
     * desc:JSON解析Key拿到后Message的值
     */
    private void requestKeyInfo(String encryption) {
        HttpParams params = new HttpParams();
        params.put("openToken", encryption);
        OkGo.<String>get("https://app.example/artisticHomeAPIRun20190313/security/securityInfo")//
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String message = jsonObject.getString("message");
                            // Tokens are stored only when the message contains this substring. Any
                            // other response is ignored, and a missing key throws a JSONException
                            // that is caught below.
                            if (message.indexOf("数字签名") != -1) {
                                String publicToken = jsonObject.getString("publicToken");
                                // openToken is the AES ciphertext passed through
                                // AsymmetricEncryption.encodeByPublicKey, using the publicToken
                                // just returned by the server.
                                String openToken = AsymmetricEncryption.encodeByPublicKey(encryption, publicToken);
                                SpUtil.saveStringData(getApplicationContext(), "publicToken", publicToken);
                                SpUtil.saveStringData(getApplicationContext(), "openToken", openToken);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Static and holding only a weak reference, so the pending delayed message does not keep a
     * closed splash activity in memory.
     */
    public static class MyHandler extends Handler {
        private WeakReference<WelcomeActivity> mWeakReference;

        public MyHandler(WelcomeActivity welcomeActivity) {
            mWeakReference = new WeakReference<>(welcomeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity welcomeActivity = mWeakReference.get();
            // Drops the message if the activity was collected or is already finishing, for example
            // after the user pressed back during the delay.
            if (welcomeActivity == null || welcomeActivity.isFinishing()) return;
            if (msg.what == ACTIVITY_CHANGE) {
                // Defaults to true, so a fresh install with no stored flag counts as a first
                // launch.
                boolean ifFirst = welcomeActivity.sharedPreferences.getBoolean("is_first", true);

                if (ifFirst) {
                    File file = new File(Environment.getExternalStorageDirectory().getPath(),
                            Constants.SAVE_MASTER_FILE);
                    if (file.exists()) {
                        FileUtils.deleteFile(file);
                    }
                    // Clears the flag before leaving, so every later launch takes the else branch.
                    welcomeActivity.sharedPreferences.edit().putBoolean("is_first", false).apply();
                    Intent intent = new Intent(welcomeActivity, GuideActivity.class);
                    welcomeActivity.startActivity(intent);
                } else {
                    String user_id = SpUtil.getUserId(welcomeActivity);
                    // A null or empty user id counts as logged out and goes to the guide screen.
                    if (TextUtils.isEmpty(user_id)) {
                        Intent intent = new Intent(welcomeActivity, com.norterix.moke.login.activity.GuideActivity.class);
                        welcomeActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(welcomeActivity, ActivityMainFragment.class);
                        welcomeActivity.startActivity(intent);
                    }
                }
                // Finishing in every branch removes the splash from the back stack.
                welcomeActivity.finish();
            }
        }
    }
}
