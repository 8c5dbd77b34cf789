package com.galridex.reader.models;

/** A course of a home feed category, as far as its cover needs. */
public class HomeCategoryItem {
    private String id;
    private Integer coverVersion;
    private String defaultCover;

    public String getId() { return id; }
    public Integer getCoverVersion() { return coverVersion; }
    public String getDefaultCover() { return defaultCover; }
}
