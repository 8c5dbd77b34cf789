/*
 * Describes one home-feed section and carries its loaded courses. Plain getters and setters hold
 * the section's display and query settings. itemList is the only field without a setter, so the
 * list is shared and grown in place rather than replaced.
 */
package com.galridex.reader.entities;

import app.torvobex.ui.FeedSectionType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of the home feed: its title and icon, the sort or store filter its courses come
 * from, and the courses loaded so far (the adapters append to this same list).
 */
public class StoreHomeEntity implements Serializable {
    public String title;
    private Integer titleIcon;
    private FeedSectionType storeSection;
    /**
     * Starts true, so a section counts as curated unless a caller sets it false.
     */
    private boolean isGraphyCurated = true;
    private String filterId;
    private Integer marginTop;
    private String sortBy;
    private String sortDir;
    /**
     * Final and created with the object, so getItemList never returns null; serializing a section
     * also serializes every BookEntity in this list.
     */
    private final ArrayList<BookEntity> itemList = new ArrayList<>();

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Integer getTitleIcon() { return titleIcon; }
    public void setTitleIcon(Integer titleIcon) { this.titleIcon = titleIcon; }
    public FeedSectionType getStoreSection() { return storeSection; }
    public void setStoreSection(FeedSectionType storeSection) { this.storeSection = storeSection; }
    public boolean getIsGraphyCurated() { return isGraphyCurated; }
    public void setIsGraphyCurated(boolean isGraphyCurated) { this.isGraphyCurated = isGraphyCurated; }
    public String getFilterId() { return filterId; }
    public void setFilterId(String filterId) { this.filterId = filterId; }
    public Integer getMarginTop() { return marginTop; }
    public void setMarginTop(Integer marginTop) { this.marginTop = marginTop; }
    public String getSortBy() { return sortBy; }
    public void setSortBy(String sortBy) { this.sortBy = sortBy; }
    public String getSortDir() { return sortDir; }
    public void setSortDir(String sortDir) { this.sortDir = sortDir; }
    public ArrayList<BookEntity> getItemList() { return itemList; }
}
