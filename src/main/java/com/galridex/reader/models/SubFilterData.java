package com.galridex.reader.models;

import com.galridex.reader.entities.BookEntity;

import java.util.ArrayList;

/** A page of store items and the total that match. */
public class SubFilterData {
    private int total;
    private ArrayList<BookEntity> data;

    public int getTotal() { return total; }
    public ArrayList<BookEntity> getData() { return data; }
}
