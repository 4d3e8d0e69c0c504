/*
 * Builds a dialog around a subclass-supplied view. onCreate wraps that view in a centred,
 * screen-wide LinearLayout, sets the content width to the screen width times the width scale, and
 * clears the window background. onStart then calls setUiBeforShow and plays the optional show
 * animation on the content view. widthScale and showAnim return the subclass type so calls can
 * chain. The scale is read only in onCreate, so set it before the first show.
 */
package com.norterix.moke.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * A dialog whose content comes from onCreateView(), sized by widthScale() of the screen width, and
 * played in with showAnim() when shown; setUiBeforShow() wires the views just before it shows.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context context;
    /**
     * Fraction of the screen width given to the content. 1 fills the width; 0.8 on a 1080 px
     * screen gives 864 px.
     */
    private float mWidthScale = 1f;
    private BaseAnimatorSet mShowAnim;
    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any setContentView call, or the window refuses the feature request;
        // this removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mContentView = onCreateView();
        LinearLayout root = new LinearLayout(context);
        root.setGravity(android.view.Gravity.CENTER);
        root.addView(mContentView, new LinearLayout.LayoutParams((int) (dm.widthPixels * mWidthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root, new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            // Transparent, so only the content view's own background shows around the centred
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the views are refreshed and the animation replays each
        // time the dialog appears.
        setUiBeforShow();
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView);
        }
    }

    protected int dp2px(float dp) {
        // Adds 0.5 before truncating so the result rounds. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
