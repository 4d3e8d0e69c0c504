/*
 * Holds a list of CirleInfoItem entries in queryResult, with only a getter and setter.
 */
package com.norterix.moke.bean;

import java.util.List;

public class CirleInfo {

    private List<CirleInfoItem> queryResult;

    public List<CirleInfoItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<CirleInfoItem> queryResult) {
        this.queryResult = queryResult;
    }
}
