/*
 * Groups picker images under one album id and name. Callers fill the list that getComments returns
 * directly, since it is final and has no setter, and set count separately, so count need not match
 * the list's size.
 */
package com.garvinex.zuiworld.features.comment.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of the image picker: a MediaStore bucket and the images in it.
 */
public class CommentGroup {

    private long id;
    private String name;
    private int count;
    private final List<MediaItem> images = new ArrayList<>();

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MediaItem> getComments() {
        return images;
    }
}
