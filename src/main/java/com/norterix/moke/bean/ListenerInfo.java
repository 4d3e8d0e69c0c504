/*
 * Wraps one list of ListenerInfoItem under queryResult. toString prints the list through each
 * item's own toString, and shows null if the list was never set.
 */
package com.norterix.moke.bean;

import java.util.List;

public class ListenerInfo {

    private List<ListenerInfoItem> queryResult;

    public List<ListenerInfoItem> getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(List<ListenerInfoItem> queryResult) {
        this.queryResult = queryResult;
    }

    @Override
    public String toString() {
        return "ListenerInfo{" +
                "queryResult=" + queryResult +
                '}';
    }
}
