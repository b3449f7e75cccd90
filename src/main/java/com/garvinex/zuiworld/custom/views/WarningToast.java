/*
 * Builds and shows a custom toast, centred on screen, with a warning icon and a message. Setters
 * only store options. Each showShort or showLong call inflates a fresh layout, applies whichever
 * icon, compact layout, background and text color are set, then shows a new Toast with that view.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class WarningToast {
    /**
     * Null keeps the layout's own background.
     */
    private Drawable background;
    private boolean compact;
    /**
     * Null keeps the image defined in the layout.
     */
    private Drawable icon;
    private String message;
    int textColor = -1;

    public WarningToast(String message) {
        this.message = message;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void showToast(Context context, int duration) {
        // Inflated with no parent because the toast window hosts the view.
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.warning_toast, null);
        ImageView warningImg = (ImageView) toastLayout.findViewById(R.id.warning_img);
        if (this.icon != null) {
            warningImg.setImageDrawable(this.icon);
        }
        TextView warningTextView = (TextView) toastLayout.findViewById(R.id.warning_text_tv);
        LinearLayout warningToastBgLl = (LinearLayout) toastLayout.findViewById(R.id.warning_toast_bg_ll);
        // Compact mode hides the icon and centres the text. It then pads all four sides with the
        // integer resource, which setPadding treats as pixels.
        if (this.compact) {
            warningImg.setVisibility(View.GONE);
            warningTextView.setGravity(Gravity.CENTER);
            warningToastBgLl.setPadding(context.getResources().getInteger(R.integer.warning_toast_padding), context.getResources().getInteger(R.integer.warning_toast_padding), context.getResources().getInteger(R.integer.warning_toast_padding), context.getResources().getInteger(R.integer.warning_toast_padding));
        }
        if (this.background != null) {
            warningToastBgLl.setBackground(this.background);
        }
        warningTextView.setText(this.message);
        // -1 means no custom text color was set; opaque colors are negative ints
        if (this.textColor != -1) {
            warningTextView.setTextColor(this.textColor);
        }
        // A new Toast is made on each call, so option changes between calls apply to the next
        // show.
        Toast toast = new Toast(context);
        // Centres the toast on screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastLayout);
        toast.show();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Uses Toast.LENGTH_SHORT; showLong does the same with LENGTH_LONG.
     */
    public void showShort(Context context) {
        showToast(context, Toast.LENGTH_SHORT);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Read at show time, so it affects only later shows.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void showLong(Context context) {
        showToast(context, Toast.LENGTH_LONG);
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }
}
