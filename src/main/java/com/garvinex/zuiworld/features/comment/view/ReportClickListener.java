/*
 * Forwards a click on the report button to the popup that created it through onReportClicked,
 * which closes the popup and then notifies its listener.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {

    private final CommentPopupMenu menu;

    private ReportClickListener(CommentPopupMenu menu) {
        this.menu = menu;
    }

    public static View.OnClickListener create(CommentPopupMenu menu) {
        return new ReportClickListener(menu);
    }

    @Override
    public void onClick(View v) {
        menu.onReportClicked(v);
    }
}
