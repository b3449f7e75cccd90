package com.garvinex.zuiworld.features.comment.view.contract;

/**
 * The image picker: told when the images are (re)loaded.
 */
public interface SelectImageView extends CommentLoadView {
}
