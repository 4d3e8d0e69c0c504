package com.norterix.moke.home.event;

/**
 * EventBus event posted once an order is paid: the goods id and the kind of order.
 */
public class HadPayEvent {
    public String goodsid;
    public int flag;

    public HadPayEvent(String goodsid, int flag) {
        this.goodsid = goodsid;
        this.flag = flag;
    }
}
