/*
 * Abstract activity base whose onCreate hides the title bar, inflates the getViewId layout, binds
 * views with ButterKnife and applies the default status bar, then runs initData and after it
 * initView. requestData enqueues a Retrofit call with a RequestCallBack that holds an integer tag.
 * Success and failure both end in onRequestResponse with that tag and a string. onDestroy releases
 * the view binding and the status bar helper.
 */
package com.norterix.moke.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.belvovio.base.config.DefaultConfig;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ActivityBaseLecturer extends ActivitySuper {
    public Unbinder unbinder;
    public Context mContext;
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(getViewId());
        // Binding needs the inflated layout, so it follows setContentView; the returned unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        initImmersionBar();
        this.mContext = this;

        // 初始化数据
        initData();

        // 初始化界面
        initView();
    }

    /**
     * 初始化状态栏
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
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
     * An inner, non-static class, so its callbacks reach the enclosing activity's
     * onRequestResponse. The tag lets one override tell several requests apart.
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
            t.printStackTrace();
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
            // The trimmed body is kept only for a 2xx status with a non-empty body starting with
            // '{'. Otherwise it is replaced: for example, status 200 with an empty body becomes a
            // JSON object with code -2, msg set to response.message() and status 200.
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * 初始化界面
     */
    protected abstract void initView();


}
