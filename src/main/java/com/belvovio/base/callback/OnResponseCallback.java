package com.belvovio.base.callback;

public interface OnResponseCallback {

    /**
     * 请求到的原始数据，返回动作交给子类
     *
     * @param httpIdentifier 标志
     * @param response       请求到的原始数据
     */
    void onResponse(int httpIdentifier, final String response);
}
