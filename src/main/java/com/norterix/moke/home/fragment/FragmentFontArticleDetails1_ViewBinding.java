/*
 * Binds the title, author and body TextViewSpace views of a FragmentFontArticleDetails1 from the
 * given root view. unbind() clears them and the fragment reference, and may run only once.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.home.view.TextViewSpace;

public class FragmentFontArticleDetails1_ViewBinding implements Unbinder {
  private FragmentFontArticleDetails1 target;

  @UiThread
  public FragmentFontArticleDetails1_ViewBinding(FragmentFontArticleDetails1 target, View source) {
    this.target = target;

    // Each lookup casts to TextViewSpace, so a layout that changes these views' type makes binding
    // throw an IllegalStateException.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextViewSpace.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextViewSpace.class);
    target.mTvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTvBody'", TextViewSpace.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFontArticleDetails1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() finds target null above and throws.
    this.target = null;

    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvBody = null;
  }
}
