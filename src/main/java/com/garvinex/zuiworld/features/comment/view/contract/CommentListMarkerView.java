/*
 * Adds nothing to CommentListView; implementers take its contract unchanged.
 */
package com.garvinex.zuiworld.features.comment.view.contract;

public interface CommentListMarkerView extends CommentListView {

}
