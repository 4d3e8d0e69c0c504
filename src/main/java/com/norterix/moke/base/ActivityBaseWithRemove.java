/*
 * Abstract activity base that keeps the running instance in the application's activity collection:
 * onCreate registers it with App, onDestroy removes it, and removeAllActivity lets a subclass
 * clear the whole collection. onCreate hides the title bar, creates the status bar helper,
 * inflates the getViewId layout and styles the status bar through setTitleColor, then runs
 * initData and after it initView. requestData enqueues a Retrofit call, and success and failure
 * both reach onRequestResponse with the request's tag and a string.
 */
package com.norterix.moke.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.belvovio.base.config.DefaultConfig;
import com.norterix.moke.App;
import com.norterix.moke.R;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ActivityBaseWithRemove extends ActivitySuper {
    private App mApp;
    public ImmersionBar mImmersionBar;
    private ActivityBaseWithRemove mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below, since a window feature cannot be requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏

        if (mApp == null) {
            // 获取Application
            mApp = (App) this.getApplication();
        }

        mContext = this;

        // The instance is registered here and removed again in onDestroy.
        addActivity(); // 将此Activity放到这个集合中...

        // Created before setTitleColor, which dereferences mImmersionBar and would throw if it
        // were still null.
        mImmersionBar = ImmersionBar.with(this);
        setContentView(getViewId());
        setTitleColor();

        // 初始化数据
        initData();

        // 初始化界面
        initView();
    }

    /**
     * 设置状态栏的颜色
     */
    public void setTitleColor() {
        // init() comes last because the earlier calls only configure the helper and init applies
        // them. Subclasses can override this public method to change the status bar style.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.black)     //状态栏颜色
                .statusBarDarkFont(false, 0.2f)
                .init();

    }

    /**
     * 获取界面布局
     *
     * @return 返回布局值
     */
    public abstract int getViewId();

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 释放状态栏
     */
    @Override
    protected void onDestroy() {
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        // Pairs with addActivity in onCreate, so the App collection drops this instance once it is
        // destroyed.
        removeActivity();
        super.onDestroy();
    }

    /**
     * Same tag-carrying callback as in ActivityBaseLecturer, except that a failure is not printed
     * before the fallback string is delivered.
     */
    public class RequestCallBack implements Callback<ResponseBody> {

        private final int what;

        public RequestCallBack(int what) {
            this.what = what;
        }

        @Override
        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            final String result = getResponseResult(response);
            onRequestResponse(what, result);
        }

        @Override
        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
            onRequestResponse(what, DefaultConfig.HTTP_FALLBACK_RESPONSE);
        }
    }

    public void requestData(Call<ResponseBody> call, int what) {
        call.enqueue(new RequestCallBack(what));
    }

    public void onRequestResponse(int what, String responseBody) {

    }

    private String getResponseResult(Response<ResponseBody> response) {
        try {
            String responseBody = response.body().string().trim();

            String code = String.valueOf(response.code());
            // Only a 2xx status with a non-empty body starting with '{' passes through. For
            // example, status 201 with body [] becomes a JSON object with code -2, the response
            // message as msg, and status 201.
            if (!(code.startsWith("2") && responseBody.length() != 0 && responseBody.startsWith("{"))) {
                responseBody = String.format(Locale.CHINA,
                        "{\"code\": -2,\"msg\":\"%s\",\"status\":%d}",
                        response.message(),
                        response.code());
            }
            return responseBody;
        } catch (Exception e) {
            e.printStackTrace();
            return DefaultConfig.HTTP_FALLBACK_RESPONSE;
        }
    }

    /**
     * 1.将Activity添加到Application中的Activitys集合中
     */
    private void addActivity() {
        mApp.addActivity(mContext);
    }

    /**
     * 2.将当前Activity在Application中的Activitys集合中移除
     */
    public void removeActivity() {
        mApp.removeActivity(mContext);
    }

    /**
     * 移除Application中Activitys集合所有的Activity
     */
    public void removeAllActivity() {
        mApp.removeAllActivity();
    }
    /**
     * 弹出提示消息
     *
     * @param msg 要弹出的具体消息
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化界面
     */
    protected abstract void initView();


}
