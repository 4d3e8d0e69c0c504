/*
 * Event object carrying one string; RegisterActivity posts it on EventBus when the user backs out
 * of registration.
 */
package com.norterix.moke.login.activity;

public class FinishActivity {
    public String finish;

    public FinishActivity(String finish) {
        this.finish = finish;
    }

    public String getFinish() {
        return finish;
    }

}
