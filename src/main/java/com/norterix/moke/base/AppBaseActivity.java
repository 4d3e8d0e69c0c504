package com.norterix.moke.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.belvovio.base.callback.OnResponseCallback;
import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base screen: sets getLayoutId(), binds the views, sets up the status bar, then initViews() and
 * loadData(). doHttp answers in onResponse with the body, or DefaultConfig.HTTP_FALLBACK_RESPONSE.
 */
public abstract class AppBaseActivity extends ActivitySuper implements OnResponseCallback {
    public Context mContext;
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initImmersionBar();
        setTitleColor();
        initViews();
        loadData();
    }

    public abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    /**
     * 初始化状态栏; subclasses call super first, then set their colours and init().
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    /**
     * 设置状态栏的颜色, after initImmersionBar.
     */
    public void setTitleColor() {
    }

    public void doHttp(Call<ResponseBody> call, final int identifier) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (!isFinishing()) {
                    AppBaseActivity.this.onResponse(identifier, HttpResult.body(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (!isFinishing()) {
                    AppBaseActivity.this.onResponse(identifier, HttpResult.fallback());
                }
            }
        });
    }

    @Override
    public void onResponse(int identifier, String strReuslt) {
    }

    /** PermissionHelper asks through the activity; the answer goes on to the shown fragments, one of which asked. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
