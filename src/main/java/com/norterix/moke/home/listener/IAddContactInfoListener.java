/*
 * Callback that hands one SetupInfoBean to whoever implements it.
 */
package com.norterix.moke.home.listener;

import com.norterix.moke.home.bean.SetupInfoBean;

public interface IAddContactInfoListener {

    void addInfomation(SetupInfoBean bean);
}
