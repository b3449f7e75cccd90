package com.garvinex.zuiworld.features.comment.view.contract;

/**
 * The image picker: told when the images are (re)loaded, and asked to finish with the selection.
 */
public interface SelectImageView extends CommentLoadView {
    void onFinishRequested();
}
