/*
 * Rx mapping in the picture upload chain: it turns a queued MediaItem into the file path to upload
 * via CommentEditPresenter.resolvePath, which prefers a compressed temp copy.
 */
package com.garvinex.zuiworld.features.comment.presenter;

import com.garvinex.zuiworld.features.comment.model.MediaItem;

import rx.functions.Func1;

final class ToImagePathFunc implements Func1<MediaItem, String> {

    private final CommentEditPresenter presenter;

    private ToImagePathFunc(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1<MediaItem, String> create(CommentEditPresenter presenter) {
        return new ToImagePathFunc(presenter);
    }

    @Override
    public String call(MediaItem item) {
        return presenter.resolvePath(item);
    }
}
