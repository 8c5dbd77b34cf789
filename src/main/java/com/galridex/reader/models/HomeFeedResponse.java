package com.galridex.reader.models;

import java.util.List;

/** The home feed: curated store filters, the cover host, the course count and the top categories. */
public class HomeFeedResponse {
    private List<StoreFilters> storeFilters;
    private String cloudFrontDomain;
    private Integer courseCount;
    private List<HomeFeedCategories> categories;

    public List<StoreFilters> getStoreFilters() { return storeFilters; }
    public String getCloudFrontDomain() { return cloudFrontDomain; }
    public Integer getCourseCount() { return courseCount; }
    public List<HomeFeedCategories> getCategories() { return categories; }
}
