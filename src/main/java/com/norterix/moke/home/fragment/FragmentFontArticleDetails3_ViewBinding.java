/*
 * Binds the title TextView and the WebView of a FragmentFontArticleDetails3 from the given root
 * view. unbind() nulls both fields along with the fragment reference.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FragmentFontArticleDetails3_ViewBinding implements Unbinder {
  private FragmentFontArticleDetails3 target;

  @UiThread
  public FragmentFontArticleDetails3_ViewBinding(FragmentFontArticleDetails3 target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Requires web_view to be a WebView; any other type throws during binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFontArticleDetails3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a second unbind() throw at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mWebView = null;
  }
}
