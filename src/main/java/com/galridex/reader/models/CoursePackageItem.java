/*
 * Holds a packaged course's id, version, default cover and title, exposed only through getters;
 * version is boxed, so it can be null.
 */
package com.galridex.reader.models;

/** A course inside a package. */
public class CoursePackageItem {
    private String id;
    private Integer version;
    private String defaultCover;
    private String title;

    public String getId() { return id; }
    public Integer getVersion() { return version; }
    public String getDefaultCover() { return defaultCover; }
    public String getTitle() { return title; }
}
