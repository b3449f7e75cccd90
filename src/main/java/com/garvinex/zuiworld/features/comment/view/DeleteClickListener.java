/*
 * Forwards a click on the delete button to the popup that created it through onDeleteClicked,
 * which closes the popup and then notifies its listener.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    private final CommentPopupMenu menu;

    private DeleteClickListener(CommentPopupMenu menu) {
        this.menu = menu;
    }

    public static View.OnClickListener create(CommentPopupMenu menu) {
        return new DeleteClickListener(menu);
    }

    @Override
    public void onClick(View v) {
        menu.onDeleteClicked(v);
    }
}
