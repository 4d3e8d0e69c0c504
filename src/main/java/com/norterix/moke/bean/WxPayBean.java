/*
 * Three levels of nesting: the outer bean points to a DataMapBean, which points to a
 * StartAppPayBean carrying seven String values. The outer class has both a private dataMap field
 * with accessors and a public data field of the same type. They are separate references, so
 * setting one leaves the other unchanged.
 */
package com.norterix.moke.bean;

/**
 * 微信支付下单回复
 */
public class WxPayBean {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMapBean dataMap) {
        this.dataMap = dataMap;
    }

    public static class DataMapBean {
        private StartAppPayBean startAppPay;

        public StartAppPayBean getStartAppPay() {
            return startAppPay;
        }

        public void setStartAppPay(StartAppPayBean startAppPay) {
            this.startAppPay = startAppPay;
        }

        /**
         * Has getters only, so its private fields can be set only from inside the class or by
         * reflection.
         */
        public static class StartAppPayBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * Named packageValue because a field cannot be named package, which is a Java keyword.
             */
            private String packageValue;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getSign() {
                return sign;
            }
        }
    }

    public DataMapBean data;
}
