/*
 * Forwards clicks on the save button to the popup's package-private handleSave, which closes the
 * popup and notifies its callback.
 */
package com.garvinex.zuiworld.custom.views;

import android.view.View;

import com.dodola.rocoo.Hack;

final class SaveClickListener implements View.OnClickListener {
    private final SavePopupWindow popup;

    private SaveClickListener(SavePopupWindow popup) {
        this.popup = popup;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Factory that SavePopupWindow uses; the constructor stays private.
     */
    public static View.OnClickListener create(SavePopupWindow popup) {
        return new SaveClickListener(popup);
    }

    @Override
    public void onClick(View v) {
        this.popup.handleSave(v);
    }
}
