/*
 * ButterKnife binding for DialogMusic that copies the str_music_name text from the context's
 * resources into its musicName field; no views are bound, so unbind has nothing to release.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.norterix.moke.R;

public class DialogMusic_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    @Deprecated
    @UiThread
    public DialogMusic_ViewBinding(DialogMusic target, View source) {
        // Uses the source view's context for the same resource lookup.
        this(target, source.getContext());
    }

    @UiThread
    public DialogMusic_ViewBinding(DialogMusic target, Context context) {
        Resources res = context.getResources();
        target.musicName = res.getString(R.string.str_music_name);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
