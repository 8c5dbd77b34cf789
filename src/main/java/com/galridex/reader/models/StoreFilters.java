package com.galridex.reader.models;

/** A curated section the org set up: the backend resolves its courses by id. */
public class StoreFilters {
    private String id;
    private String title;

    public String getId() { return id; }
    public String getTitle() { return title; }
}
