/*
 * Holds suggestionsAddResult and suggestionsAddInfo as two strings, stored and returned unchanged
 * by plain accessors.
 */
package com.norterix.moke.bean;

public class YiJian {

    private String suggestionsAddResult;
    private String suggestionsAddInfo;

    public String getSuggestionsAddInfo() {
        return suggestionsAddInfo;
    }

    public void setSuggestionsAddInfo(String suggestionsAddInfo) {
        this.suggestionsAddInfo = suggestionsAddInfo;
    }

    public String getSuggestionsAddResult() {
        return suggestionsAddResult;
    }

    public void setSuggestionsAddResult(String suggestionsAddResult) {
        this.suggestionsAddResult = suggestionsAddResult;
    }
}
