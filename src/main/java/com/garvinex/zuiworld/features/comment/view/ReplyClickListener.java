/*
 * Forwards a click on the reply button to the popup that created it through onReplyClicked, which
 * closes the popup and then notifies its listener.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

final class ReplyClickListener implements View.OnClickListener {

    private final CommentPopupMenu menu;

    private ReplyClickListener(CommentPopupMenu menu) {
        this.menu = menu;
    }

    public static View.OnClickListener create(CommentPopupMenu menu) {
        return new ReplyClickListener(menu);
    }

    @Override
    public void onClick(View v) {
        menu.onReplyClicked(v);
    }
}
