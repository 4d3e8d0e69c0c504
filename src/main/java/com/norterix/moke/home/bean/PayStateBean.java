package com.norterix.moke.home.bean;

/**
 * Reply of api/alipaytradeapppay/payState: 2001 and 2002 paid, 2000 not paid.
 */
public class PayStateBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }
}
