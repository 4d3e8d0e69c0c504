/*
 * Wires the title, content, click count and image views of an article row into a
 * HomeArticleListAdapter.ViewHolder by id, and nulls them again on unbind.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class HomeArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeArticleListAdapter.ViewHolder target;

  @UiThread
  public HomeArticleListAdapter$ViewHolder_ViewBinding(HomeArticleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type; the quoted text names the field in the message.
    target.mArName = Utils.findRequiredViewAsType(source, R.id.ar_name, "field 'mArName'", TextView.class);
    target.mArContent = Utils.findRequiredViewAsType(source, R.id.ar_content, "field 'mArContent'", TextView.class);
    target.mArDian = Utils.findRequiredViewAsType(source, R.id.ar_dian, "field 'mArDian'", TextView.class);
    target.mIvArticleImg = Utils.findRequiredViewAsType(source, R.id.iv_article_img, "field 'mIvArticleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeArticleListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, and the local copy keeps the
    // holder reachable while its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArName = null;
    target.mArContent = null;
    target.mArDian = null;
    target.mIvArticleImg = null;
  }
}
