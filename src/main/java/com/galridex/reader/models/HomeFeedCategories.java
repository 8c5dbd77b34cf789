package com.galridex.reader.models;

import java.util.ArrayList;

/** A top-level category of the home feed with its course count and first courses (for the cover). */
public class HomeFeedCategories {
    private String label;
    private Integer count;
    private ArrayList<HomeCategoryItem> courses;

    public String getLabel() { return label; }
    public Integer getCount() { return count; }
    public ArrayList<HomeCategoryItem> getCourses() { return courses; }
}
