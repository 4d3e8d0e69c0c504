/*
 * Holds a String code and a DataBean that wraps a list of ZiKuTypeDetailsBean entries. Reaching an
 * entry goes through getData().getList().get(i), and either getter returns null if its field is
 * unset.
 */
package com.norterix.moke.bean;

import java.util.List;

public class ZiKuListBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built on its own.
     */
    public static class DataBean {
        private List<ZiKuTypeDetailsBean> list;

        public List<ZiKuTypeDetailsBean> getList() {
            return list;
        }

        public void setList(List<ZiKuTypeDetailsBean> list) {
            this.list = list;
        }
    }
}
