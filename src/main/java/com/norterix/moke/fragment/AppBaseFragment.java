/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife, then runs
 * initViews and loadData once the view exists. doHttp runs a Retrofit call asynchronously and
 * passes the result to onResponse together with the caller's identifier, so one fragment can tell
 * several requests apart. A failure reaches the same method with a fallback string.
 */
package com.norterix.moke.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belvovio.base.callback.OnResponseCallback;
import com.norterix.moke.base.HttpResult;

import butterknife.ButterKnife;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base fragment: inflates getLayoutId(), binds the views, then initViews() and loadData().
 * doHttp answers in onResponse with the body, or DefaultConfig.HTTP_FALLBACK_RESPONSE.
 */
public abstract class AppBaseFragment extends Fragment implements OnResponseCallback {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so the bound fields are ready in initViews. loadData comes next and
        // can use what initViews set up.
        initViews();
        loadData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    public void doHttp(Call<ResponseBody> call, final int identifier) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Drops the result if the fragment was detached while the request was in flight.
                if (isAdded()) {
                    AppBaseFragment.this.onResponse(identifier, HttpResult.body(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                if (isAdded()) {
                    // A network or conversion failure arrives as an ordinary onResponse with the
                    // fallback text, under the same identifier.
                    AppBaseFragment.this.onResponse(identifier, HttpResult.fallback());
                }
            }
        });
    }

    /**
     * Empty by default; a subclass that calls doHttp overrides it to handle the result.
     */
    @Override
    public void onResponse(int identifier, String strResult) {
    }

    public void showToast(String msg) {
        // getActivity is null once the fragment is detached, and then no toast is shown.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
