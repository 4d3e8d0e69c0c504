/*
 * Pairs an Integer queryResult with a list of FirstSection under queryInfo; here queryResult is a
 * number, not a list.
 */
package com.norterix.moke.bean;

import java.util.List;

public class ClassRoomInfo {

    private Integer queryResult;
    private List<FirstSection> queryInfo;

    public Integer getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(Integer queryResult) {
        this.queryResult = queryResult;
    }

    public List<FirstSection> getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(List<FirstSection> queryInfo) {
        this.queryInfo = queryInfo;
    }
}
