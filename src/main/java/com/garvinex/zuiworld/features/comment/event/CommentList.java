/*
 * Carries the remaining MediaItem list on the event bus; the constructor keeps the given list
 * itself and does not copy it.
 */
package com.garvinex.zuiworld.features.comment.event;

import com.garvinex.zuiworld.features.comment.model.MediaItem;

import java.util.List;

/**
 * Bus event: the photos left after the evaluation preview screen deleted some.
 */
public class CommentList {
    public final List<MediaItem> items;

    public CommentList(List<MediaItem> items) {
        this.items = items;
    }
}
