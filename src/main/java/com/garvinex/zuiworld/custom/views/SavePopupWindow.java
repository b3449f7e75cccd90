/*
 * Shows a small focusable popup that holds a save button. The constructor inflates the layout,
 * wires the button through SaveClickListener and sizes the window to the content. showAt places
 * the popup, and handleSave closes it before passing the clicked view to the registered
 * OnSaveListener.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dodola.rocoo.Hack;
import com.garvinex.zuiworld.R;

public class SavePopupWindow extends PopupWindow {
    private OnSaveListener callback;
    private Context context;
    private Rect anchorRect;
    private ViewGroup contentView;
    private int gravity;
    private final int[] location = new int[2];
    private View saveButton;

    public SavePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public SavePopupWindow(Context context, int width, int height) {
        this.anchorRect = new Rect();
        // The x and y given to showAt are offsets from the top-left corner.
        this.gravity = Gravity.TOP | Gravity.LEFT;
        this.context = context;
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        // An empty BitmapDrawable gives the window a background that draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        this.contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.save_img_pop_window, null);
        setContentView(this.contentView);
        this.saveButton = getContentView().findViewById(R.id.save);
        this.saveButton.setOnClickListener(SaveClickListener.create(this));
        // Measuring with 0 specs means UNSPECIFIED, so the width and height set below are the
        // content's natural size.
        this.contentView.measure(0, 0);
        setWidth(this.contentView.getMeasuredWidth());
        setHeight(this.contentView.getMeasuredHeight());
    }

    /**
     * Dismisses before calling back, so the listener runs with the popup already closed; with no
     * callback set, a click only closes it.
     */
    void handleSave(View v) {
        dismiss();
        if (this.callback != null) {
            this.callback.onSave(v);
        }
    }

    public void showAt(View parent, int x, int y) {
        showAtLocation(parent, this.gravity, x, y);
    }

    public void setCallback(OnSaveListener callback) {
        this.callback = callback;
    }

    /**
     * Receives the save button view that was clicked.
     */
    public interface OnSaveListener {
        void onSave(View view);
    }
}
