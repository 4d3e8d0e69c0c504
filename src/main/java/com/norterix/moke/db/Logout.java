/*
 * Re-establishes a saved login in the background: it encrypts the device id, trades it with the
 * server for a public token, then logs in again with either stored credentials or a third-party
 * uid, saving the outcome through SpUtil. Control runs loginagain, initView, publicKey, then
 * asynchronously loginWithToken, which picks loginWithPassword or login. The last two read back
 * from preferences the tokens that publicKey saved, so they only make sense after that step has
 * succeeded. The context, saved user string and registration id live in fields that loginagain
 * sets before the chain starts.
 */
package com.norterix.moke.db;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.sunnyart.secutiry.SymmetricEncoder;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.bean.LoginBean;
import com.norterix.moke.bean.QQBean;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.view.Code;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Logout {

    /**
     * registrationID is the push registration id, sent encrypted with every login request; resut
     * holds the "result" field last read by handleLoginResult.
     */
    private String registrationID,resut;
    private DeviceUuidFactory deciceID;
    private String publicToken;
    private LoginBean yzm;
    private Context context;
    /**
     * Saved account string under key "yong"; its form decides which login route loginWithToken
     * takes. It starts empty so the length checks work.
     */
    private String yonghu="";
    private QQBean qq;
    /**
     * Entry point: it must run first, because it sets the context that every later step and
     * callback uses.
     */
    public void loginagain(Context context) {
        this.context=context;
        registrationID = JPushInterface.getRegistrationID(context);
        yonghu=SpUtil.getStringData(context,"yong","").toString();
        // A value shorter than three characters counts as no saved account and is marked logged
        // out. initView still runs, so the tokens are refreshed, but loginWithToken then stops.
        if (yonghu.length()<3){
            SpUtil.saveStringData(context, "login", "0");
            SpUtil.saveStringData(context, "logid", " ");
        }
        initView();
    }

    private void loginWithToken() {
        if (yonghu.length()<3){
            return;
        }
        Boolean isP = isMobiles(yonghu);
        if (isP||yonghu.indexOf("qq.com")!=-1){
            loginWithPassword(yonghu);
        }else {
            login(yonghu);
        }
    }

    private void initView() {
        deciceID = new DeviceUuidFactory();
        String id = deciceID.id(context);
        // Dashes are stripped so the id is encrypted without separators.
        id = id.replaceAll("-", "");
        try {
            // If encryption throws, the trace is printed and the chain ends: no request is sent
            // and the stored login state is left unchanged.
            String encryption = SymmetricEncoder.aesEncrypt(id, context.getResources().getString(R.string.native_secret_key2));
            publicKey(encryption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void publicKey(final String encryption) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("openToken",encryption);
        // The request is asynchronous, so loginagain returns before any login result arrives.
        OkGo.<String>get("https://api.example/LearnAndArtisticHomeFifth/security/securityInfo")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            String message = jsonObject.getString("message");
                            // Only a message containing this phrase counts as success. Any other
                            // message returns quietly, with no token saved and no login attempted.
                            if (message.indexOf("数字签名")==-1){
                                return;
                            }else {
                                String token = jsonObject.getString("publicToken");
                                String publicKey=encryption;
                                // openToken is derived by encoding the encrypted device id with
                                // the returned token. Both are saved before loginWithToken because
                                // the login requests read them from preferences, not from these
                                // locals.
                                String openToken = AsymmetricEncryption.encodeByPublicKey(publicKey, token);
                                SpUtil.saveStringData(context,"publicToken",token);
                                SpUtil.saveStringData(context,"openToken",openToken);
                                loginWithToken();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void login(String uid) {
        HttpParams httpParams=new HttpParams();
        // These tokens come from preferences written in publicKey; if nothing was saved, they fall
        // back to empty strings.
        publicToken=SpUtil.getStringData(context,"publicToken","");
        String openToken=SpUtil.getStringData(context,"openToken","");
        httpParams.put("openToken",openToken);
        httpParams.put("publicToken",publicToken);
        // Identifying values are encoded with publicToken, while openToken and publicToken are
        // sent as they are.
        httpParams.put("uid",AsymmetricEncryption.encodeByPublicKey(uid,publicToken));
        httpParams.put("registrationId",AsymmetricEncryption.encodeByPublicKey(registrationID,publicToken));
        OkGo.<String>post("https://api.example/LearnAndArtisticHomeFifth/systemAccess/loginFromThird")
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject jsonObject2 = jsonObject.getJSONObject("registerUserInfo");
                            App.thirdlogin = "1";
                            qq = new QQBean();
                            qq.setId(jsonObject2.getString("id"));
                            qq.setUsername(jsonObject2.getString("username"));
                            qq.setNickname(jsonObject2.getString("nickname"));
                            qq.setInvatnumber(jsonObject2.getString("invatnumber"));
                            // gold must parse as an int; otherwise the JSONException sends the
                            // whole response into the logged-out branch.
                            qq.setGold(jsonObject2.getInt("gold"));

                            SpUtil.saveStringData(context, "thirdlogin", "1");
                            SpUtil.saveStringData(context, "login", "1");
                            SpUtil.saveStringData(context, "logid", qq.getId());
                            SpUtil.saveStringData(context, "username", qq.getUsername());
                            SpUtil.saveStringData(context, "nickname", qq.getNickname());
                            SpUtil.saveStringData(context, "invatnumber", qq.getInvatnumber());
                            App.userid = qq.getId();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that isn't JSON or lacks any of the fields read above resets
                            // login to "0" and logid to a single space.
                            SpUtil.saveStringData(context, "login", "0");
                            SpUtil.saveStringData(context, "logid", " ");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        SpUtil.saveStringData(context, "login", "0");
                        SpUtil.saveStringData(context, "logid", " ");
                    }
                });
    }
    /**
     * 判断手机格式是否正确
     *
     * @param mobile
     *            手机号
     * @return 验证通过返回true
     */
    public boolean isMobiles(String mobile) {
        // matches() must cover the whole string: a 1 followed by exactly ten digits, eleven
        // characters in all. For example, "13800000000" gives true, while "1380000000" (ten
        // characters) and "138000000001" (twelve) give false.
        String telRegex = "1[0-9]{10}";// 第1位为数字1，后面是10位0～9的数字
        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(mobile);
        if (matcher.matches()) {
            return true;
        }else
            return false;
    }

    private void loginWithPassword(String user) {
        HttpParams params=new HttpParams();
        publicToken=SpUtil.getStringData(context,"publicToken","");
        String openToken=SpUtil.getStringData(context,"openToken","");
        params.put("openToken",openToken);
        params.put("publicToken",publicToken);
        // The field name here comes from Code.isMobile, not from isMobiles above.
        if (Code.isMobile(user)){
            params.put("phoneNum", AsymmetricEncryption.encodeByPublicKey(user,publicToken));
        }else {
            params.put("email", AsymmetricEncryption.encodeByPublicKey(user,publicToken));
        }

        // The password is read from the "pass" preference and encoded with publicToken like the
        // account.
        params.put("password",AsymmetricEncryption.encodeByPublicKey(SpUtil.getStringData(context, "pass", "").toString(),publicToken));
        params.put("registrationId",AsymmetricEncryption.encodeByPublicKey(registrationID,publicToken));
        OkGo.<String>post("https://api.example/LearnAndArtisticHomeFifth/systemAccess/login")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        handleLoginResult(response.body());
                        Log.e("TAG",response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void handleLoginResult(String result) {
        try {
            JSONObject jsonObject=new JSONObject(result);
            resut = jsonObject.getString("result");
        } catch (JSONException e) {
        }
        // Success only when result is the string "1"; any other value, including null, takes the
        // logged-out branch.
        if ("1".equals(resut)){
            // The body is mapped to LoginBean. thirdlogin is stored as "0" here, where login()
            // stores "1", so the saved state records which route succeeded.
            yzm = GsonUtil.json2bean(result, LoginBean.class);
            SpUtil.saveStringData(context, "thirdlogin", "0");
            SpUtil.saveStringData(context, "login", "1");
            SpUtil.saveStringData(context, "invatnumber", yzm.getInfo().getInvatnumber());
            SpUtil.saveStringData(context, "logid", yzm.getInfo().getId());
            SpUtil.saveStringData(context, "username", yzm.getInfo().getUsername());
            SpUtil.saveStringData(context, "nickname", yzm.getInfo().getNickname());
            App.nickname=yzm.getInfo().getUsername();
            App.userid=yzm.getInfo().getId();

        } else {
            SpUtil.saveStringData(context, "login", "0");
            SpUtil.saveStringData(context, "logid", " ");
        }
    }
}
