/*
 * Wraps one list of NewestMessageItemInfo under queryResult. toString prints the list through each
 * item's toString, or null if the list was never set.
 */
package com.norterix.moke.bean;

import java.util.List;

public class NewestMessageInfo {

    private List<NewestMessageItemInfo> queryResult;


    public List<NewestMessageItemInfo> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<NewestMessageItemInfo> queryResult) {
        this.queryResult = queryResult;
    }

    @Override
    public String toString() {
        return "NewestMessageInfo{" +
                "queryResult=" + queryResult +
                '}';
    }
}
