/*
 * Base activity whose onCreate registers it in the App activity stack, removes the title bar,
 * applies a white immersive status bar, and sets the subclass layout. It then calls initData
 * before initView. Subclasses supply the layout id and both init steps.
 */
package com.norterix.moke.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.base.ActivitySuper;
import com.norterix.moke.world_and_study.utils.UIUtils;

public abstract class ActivityBecomeLecturerBase extends ActivitySuper {

  private App mApp;
  private ActivityBecomeLecturerBase mContext;

  protected abstract void initData();
  /**
   * 初始化view和给View赋值操作
   */
  protected abstract void initView();
  /**
   * 每个activity中的setContentView(R.layout.activity_home);
   */
  public abstract int getViewId();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //使用appliction 全局
    if (mApp == null)
      mApp = (App) getApplication();

    mContext = this;
    addActivity();//添加activity进入栈
    // requestWindowFeature must come before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setTitleColor();
    setContentView(getViewId());
    // initData runs before initView, so fields filled there are ready when initView reads them.
    initData();
    initView();



  }

  /**
   * 添加activity进入栈
   */
  private void addActivity() {
    mApp.addActivity(mContext);
  }

  // 关闭所有Activity
  public void removeAllActivity() {
    mApp.removeAllActivity();
  }

  /**
   *  System Bar 设置
   */
  public void setTitleColor() {
    UIUtils.setImmersionBar(ActivityBecomeLecturerBase.this,false,R.color.white,.2f);

  }


}
