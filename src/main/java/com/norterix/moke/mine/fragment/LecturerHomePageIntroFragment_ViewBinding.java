/*
 * Connects the intro fragment's WebView and TextView fields to views in its inflated layout and
 * clears them on unbind. The constructor throws if either id is missing or has the wrong view
 * type. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class LecturerHomePageIntroFragment_ViewBinding implements Unbinder {
  private LecturerHomePageIntroFragment target;

  @UiThread
  public LecturerHomePageIntroFragment_ViewBinding(LecturerHomePageIntroFragment target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_home_detail, "field 'mWebView'", WebView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerHomePageIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvIntro = null;
  }
}
