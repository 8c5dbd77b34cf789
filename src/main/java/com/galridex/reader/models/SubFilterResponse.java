package com.galridex.reader.models;

/** One page of store items. */
public class SubFilterResponse {
    private SubFilterData subHome;

    public SubFilterData getSubHome() { return subHome; }
}
