/*
 * Holds a list of HearInfoItem entries in queryResult, with only a getter and setter.
 */
package com.norterix.moke.bean;

import java.util.List;

public class HearInfo {

    private List<HearInfoItem>queryResult;

    public List<HearInfoItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<HearInfoItem> queryResult) {
        this.queryResult = queryResult;
    }
}
