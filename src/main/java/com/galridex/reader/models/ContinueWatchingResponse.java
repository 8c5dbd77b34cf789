package com.galridex.reader.models;

import com.galridex.reader.entities.BookEntity;

import java.util.ArrayList;

/** The signed-in user's courses with their progress. */
public class ContinueWatchingResponse {
    private ArrayList<BookEntity> data;

    public ArrayList<BookEntity> getData() { return data; }
}
