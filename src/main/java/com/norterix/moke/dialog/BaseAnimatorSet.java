package com.norterix.moke.dialog;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animation for a dialog's content: subclasses fill animatorSet in setAnimation(view).
 */
public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
