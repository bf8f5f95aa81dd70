/*
 * Holds a comic id together with the id and title of a chapter, as three text fields.
 */
package com.garriren.vvdcomic.model;

/**
 * 上传的阅读记录
 */
public class UpdateBean {
    public String cartoonId;
    public String chapterId;
    public String chapterTitle;
}
