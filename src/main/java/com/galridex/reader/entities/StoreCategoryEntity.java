/*
 * A mutable data holder for one category. It is Serializable, so it can be put in an Intent or a
 * Bundle, and its String and ArrayList fields serialize with it.
 */
package com.galridex.reader.entities;

import java.io.Serializable;
import java.util.ArrayList;

/** A store category (breadCrum is its path from the top level) with its course count and cover. */
public class StoreCategoryEntity implements Serializable {
    private String title;
    /**
     * The list starts empty rather than null, but setBreadCrum stores whatever it is given,
     * including null, without copying it.
     */
    private ArrayList<String> breadCrum = new ArrayList<>();
    private String queryData = "";
    private int level;
    private int count;
    /**
     * This field is boxed, so unlike the int fields it can be null, and unboxing a null throws.
     */
    private Integer courseCoverVersion;
    private String courseId;
    private String defaultCover;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public ArrayList<String> getBreadCrum() { return breadCrum; }
    public void setBreadCrum(ArrayList<String> breadCrum) { this.breadCrum = breadCrum; }
    public String getQueryData() { return queryData; }
    public void setQueryData(String queryData) { this.queryData = queryData; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public Integer getCourseCoverVersion() { return courseCoverVersion; }
    public String getCourseId() { return courseId; }
    public String getDefaultCover() { return defaultCover; }
}
