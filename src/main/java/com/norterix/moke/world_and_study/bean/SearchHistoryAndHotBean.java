/*
 * Public-field holder whose payload sits under dataMap, not data, with two lists, hotKeywords and
 * historyKeywords. Their element classes have the same id and name fields but are separate types,
 * so one list can't be assigned to the other.
 */
package com.norterix.moke.world_and_study.bean;

import java.util.List;

/**
 * 课程搜索历史与热词 (api/courses/coursesHistorysearch/searchKeywordsList)
 */
public class SearchHistoryAndHotBean {
    public boolean success;
    public int code;
    public String message;
    public DataMapBean dataMap;

    public static class DataMapBean {
        public List<HotKeywordsBean> hotKeywords;
        public List<HistoryKeywordsBean> historyKeywords;

        public static class HotKeywordsBean {
            public String id;
            public String name;
        }

        public static class HistoryKeywordsBean {
            public String id;
            public String name;
        }
    }
}
