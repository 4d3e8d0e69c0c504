/*
 * Wraps one phone string, assigned only by the constructor in this class and read back through
 * getPhone.
 */
package com.norterix.moke.bean;

public class PhoneEvent {
    String phone;

    public PhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

}
