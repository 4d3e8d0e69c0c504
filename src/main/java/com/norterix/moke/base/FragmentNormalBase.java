/*
 * Base fragment that inflates a subclass layout, binds the views, and then runs initData before
 * initView, all inside onCreateView. requestData enqueues a Retrofit call and passes the result to
 * onResponseResult with the caller's code. Both successes and failures are turned into a body
 * string through HttpResult, and results that arrive after the fragment has left its activity are
 * dropped. It also owns one lazily made loading dialog tied to the host activity, which is
 * dismissed when the view is destroyed.
 */
package com.norterix.moke.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base fragment: inflates setLayoutId(), binds the views, then initData() and initView().
 * requestData answers in onResponseResult with the body, or DefaultConfig.HTTP_FALLBACK_RESPONSE.
 */
public abstract class FragmentNormalBase extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    public Activity mActitity;
    public Context mContext;
    public View mView;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActitity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        // Both run after binding, so the bound views are usable in either one.
        initData();
        initView();
        return mView;
    }

    protected abstract String setFragmentTag();

    protected abstract int setLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    public void requestData(Call<ResponseBody> call, final int what) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // isAdded drops results that arrive after the fragment has left its activity, when
                // the views and context may no longer be usable.
                if (isAdded()) {
                    onResponseResult(what, HttpResult.body(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Logged under the subclass's tag, and the callback still receives the fallback
                // body after this.
                Log.w(setFragmentTag(), "request " + what + " failed", t);
                if (isAdded()) {
                    onResponseResult(what, HttpResult.fallback());
                }
            }
        });
    }

    /**
     * Ignores results by default. Subclasses override it and switch on what to tell their requests
     * apart.
     */
    public void onResponseResult(int what, String body) {
    }

    public void showToast(String msg) {
        if (mActitity != null) {
            Toast.makeText(mActitity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress() {
        // A dialog needs an activity window, so nothing is shown before the fragment is attached.
        if (mActitity == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActitity);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes so that the dialog does not outlive it.
        hideProgress();
        super.onDestroyView();
    }
}
