/*
 * Reuses the nested item type of WenZhangInfo for its queryResult list, so any field added to that
 * item shows up here too.
 */
package com.norterix.moke.bean;

import java.util.List;

public class HomeTowInfo {
    private List<WenZhangInfo.WenZhangInfoItem> queryResult;

    public List<WenZhangInfo.WenZhangInfoItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<WenZhangInfo.WenZhangInfoItem> queryResult) {
        this.queryResult = queryResult;
    }
}
