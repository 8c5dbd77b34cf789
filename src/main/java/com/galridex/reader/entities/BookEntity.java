/*
 * A data holder whose getters cover missing values. Fields with initializers start with defaults,
 * and several getters also guard against null: they return an empty string, "course", zero or an
 * empty list instead. The remaining getters return the stored value as it is.
 */
package com.galridex.reader.entities;

import com.galridex.reader.models.CoursePackageItem;

import java.util.ArrayList;
import java.util.List;

/** A course or package of the store, as the store endpoints give it. */
public class BookEntity {
    public String bookId;
    public String title;
    public String publisher;
    private String discount;
    private String priceWithoutTax;
    private String price;
    private String mrp;
    private String priceEndingLabel = "";
    private String thumbnailUrl;
    private String courseType = "course";
    private int courseCountInPackage;
    private ArrayList<CoursePackageItem> coursesPackage = new ArrayList<>();
    private List<Object> productVariants = new ArrayList<>();
    private int userCount;
    private int totalRatings;
    private String rating = "0";
    private String webUrlId = "";
    private String validityType;
    private int courseProgress;
    private int liveClassCount;
    private int liveTestCount;
    private boolean freeTrialAvailable;
    private boolean availableForMembership;
    private boolean allowReview;
    private boolean availableOnAndroid = true;
    private boolean expired;
    private boolean availableForMarket;
    private boolean allowOffline;

    public String getBookId() { return bookId; }
    public String getTitle() { return title; }
    public String getDiscount() { return discount; }
    public String getPriceWithoutTax() { return priceWithoutTax; }
    public String getPrice() { return price; }
    public String getMrp() { return mrp; }
    /**
     * A null label becomes "", so callers can append it without a check.
     */
    public String getPriceEndingLabel() { return priceEndingLabel == null ? "" : priceEndingLabel; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public void setThumbnailUrl(String thumbnailUrl) { this.thumbnailUrl = thumbnailUrl; }
    /**
     * A null type falls back to "course", the same value as the field's default.
     */
    public String getCourseType() { return courseType == null ? "course" : courseType; }
    public int getCourseCountInPackage() { return courseCountInPackage; }
    /**
     * The count is the size of coursesPackage, or 0 when that list is null.
     * getCourseCountInPackage instead returns the stored count as sent.
     */
    public int getCoursesCountPackage() { return coursesPackage == null ? 0 : coursesPackage.size(); }
    /**
     * A null list returns a new empty list, so additions to it do not reach this object. A
     * non-null list is returned itself, so callers can change it.
     */
    public ArrayList<CoursePackageItem> getCoursesPackage() { return coursesPackage == null ? new ArrayList<>() : coursesPackage; }
    public List<Object> getProductVariants() { return productVariants == null ? new ArrayList<>() : productVariants; }
    public int getUserCount() { return userCount; }
    public int getTotalRatings() { return totalRatings; }
    public String getRating() { return rating; }
    /**
     * Returns a CharSequence, with null turned into "".
     */
    public CharSequence getWebUrlId() { return webUrlId == null ? "" : webUrlId; }
    public String getValidityType() { return validityType; }
    public int getCourseProgress() { return courseProgress; }
    public int getLiveClassCount() { return liveClassCount; }
    public int getLiveTestCount() { return liveTestCount; }
    public boolean isFreeTrialAvailableForHome() { return freeTrialAvailable; }
    public boolean isAvailableForMembership() { return availableForMembership; }
    public boolean isAllowReview() { return allowReview; }
    /**
     * True only with two or more variants; for example, a size of 1 gives false.
     */
    public boolean isProductVariant() { return productVariants != null && productVariants.size() > 1; }
    public boolean isAvailableOnAndroid() { return availableOnAndroid; }
    public boolean isExpired() { return expired; }
    public boolean isAvailableForMarket() { return availableForMarket; }
    public boolean isAllowOffLine() { return allowOffline; }
}
