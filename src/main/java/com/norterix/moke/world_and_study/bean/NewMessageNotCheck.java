/*
 * Holds the unread count response, nested as dataMap.isLook.haveNoLook.
 */
package com.norterix.moke.world_and_study.bean;

/**
 * 未读消息数 (api/appreciate/haveNoLook)
 */
public class NewMessageNotCheck {
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public IsLookBean isLook;

        public static class IsLookBean {
            /**
             * A plain int, so an absent value reads as 0.
             */
            public int haveNoLook;
        }
    }
}
