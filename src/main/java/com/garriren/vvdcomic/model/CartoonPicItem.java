/*
 * Describes one picture in the reader together with the chapter it is in; ReadPositionDao saves
 * its chapter fields as the reading position. The shorter constructor leaves price at 0, and the
 * longer one adds the price.
 */
package com.garriren.vvdcomic.model;

/**
 * 阅读页的一张图片, with the chapter it belongs to.
 */
public class CartoonPicItem {
    public String cartoonId;
    // 章节ID
    public String articleId;
    public String currentPicUrl;
    // 章节名
    public String articleName;
    // 本章图片数
    public int picTotalCount;
    // 本章第几张, from 1
    public int picIndex;
    // 第几章
    public int catalogIndex;
    // 章节总数
    public String totalCounts;
    // 1: 18+ 漫画
    public int chenRenCode;
    /**
     * Set only by the longer constructor; 0 otherwise.
     */
    public int price;
    /**
     * False until setHasPurse is called, since neither constructor sets it.
     */
    public boolean hasPurse;

    public CartoonPicItem(String cartoonId, String articleId, String currentPicUrl, String articleName, int picTotalCount,
                          int picIndex, int catalogIndex, String totalCounts, int chenRenCode) {
        this.cartoonId = cartoonId;
        this.articleId = articleId;
        this.currentPicUrl = currentPicUrl;
        this.articleName = articleName;
        this.picTotalCount = picTotalCount;
        this.picIndex = picIndex;
        this.catalogIndex = catalogIndex;
        this.totalCounts = totalCounts;
        this.chenRenCode = chenRenCode;
    }

    public CartoonPicItem(String cartoonId, String articleId, String currentPicUrl, String articleName, int picTotalCount,
                          int picIndex, int catalogIndex, String totalCounts, int chenRenCode, int price) {
        // Delegates the shared fields to the first constructor, so both forms fill them the same
        // way.
        this(cartoonId, articleId, currentPicUrl, articleName, picTotalCount, picIndex, catalogIndex, totalCounts, chenRenCode);
        this.price = price;
    }

    public void setHasPurse(boolean hasPurse) {
        this.hasPurse = hasPurse;
    }
}
