package com.garriren.vvdcomic.db.bean;

/**
 * 搜索记录: the text that was searched.
 */
public class SearchHistoryBean {
    public String content;
}
