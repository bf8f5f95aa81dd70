package com.garriren.vvdcomic.db.bean;

/**
 * 阅读记录: the chapter last read in a comic. Indexes and counts are kept as text, as stored.
 */
public class ReadPositionBean {
    public String cartoonId;
    // 章节ID
    public String articleId;
    // 章节名
    public String articleName;
    // 第几章
    public String currentIndex;
    // 章节总数
    public String totalCounts;
    // 1: 18+ 漫画
    public int chenRenCode;
}
