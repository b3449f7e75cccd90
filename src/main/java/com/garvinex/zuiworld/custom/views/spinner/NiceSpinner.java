/*
 * A TextView that acts as a drop-down. A tap toggles a PopupWindow that holds a three-column
 * RecyclerView grid. setAdapter wires the adapter's item clicks so that they record selectedIndex,
 * notify the external ItemClickListener, show the item's text and close the popup.
 * SpinnerEventsListener hears opens and closes made through showPopup and dismissPopup. Styled
 * attributes give the text colour and the tint of the drop-down arrow drawn at the right end.
 */
package com.garvinex.zuiworld.custom.views.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.common.decoration.ItemClickListener;

public class NiceSpinner extends TextView {

    private android.widget.PopupWindow popupWindow;

    private SpinnerAdapter adapter;
    private RecyclerView recyclerView;
    private ItemClickListener itemClickListener;

    private int textColor;
    /**
     * Starts at 0. It changes only through item clicks or setSelectedIndex.
     */
    private int selectedIndex;

    private boolean tintLocked;
    private Drawable arrowDrawable;
    private SpinnerEventsListener spinnerListener;


    public NiceSpinner(Context context) {
        super(context);
        init(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner);

        setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setClickable(true);

        // text tint
        textColor = typedArray.getColor(1, -1);
        // Styled attribute index 1 is the text colour. The default -1 is opaque white.
        setTextColor(textColor);

        View layout = LayoutInflater.from(context).inflate(R.layout.spinner_list, null);
        recyclerView = ((RecyclerView) layout.findViewById(R.id.recycler_view));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(layout);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.nice_spinner_bg_color));

        // The dismiss listener is empty, so dismissals by outside touch do not reach
        // spinnerListener.onClosed; only dismissPopup reports them.
        popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        Drawable arrowDrawableDefault = ContextCompat.getDrawable(context, R.drawable.icon_category_unfold);
        // arrow tint
        int tintColor = typedArray.getColor(0, -1);
        if (arrowDrawableDefault != null) {
            arrowDrawable = DrawableCompat.wrap(arrowDrawableDefault);
            // -1 marks "no tint attribute", so an explicit opaque white (also -1) leaves the arrow
            // untinted.
            if (tintColor != -1) {
                DrawableCompat.setTint(arrowDrawable, tintColor);
            }
        }
        // If the drawable could not be loaded, arrowDrawable is null and no arrow is shown.
        setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);

        typedArray.recycle();
    }

    /**
     * onClosed fires on every call, even when the popup was not showing.
     */
    public void dismissPopup() {
        popupWindow.dismiss();
        if (spinnerListener != null) {
            spinnerListener.onClosed();
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void showPopup() {
        if (spinnerListener != null) {
            spinnerListener.onOpened();
        }
        // The y offset of minus the view's height places the popup's top at the spinner's top, so
        // the popup covers the spinner.
        popupWindow.showAsDropDown(this, 0, -getHeight());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The popup width follows the width this view is offered, and it is set before each
        // measure pass.
        popupWindow.setWidth(MeasureSpec.getSize(widthMeasureSpec));
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The popup toggles on ACTION_UP only; super still receives every event so normal click
        // handling runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!popupWindow.isShowing()) {
                showPopup();
            } else {
                dismissPopup();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);

        // This replaces any item listener the adapter had. selectedIndex is updated before the
        // external callback, so getSelectedIndex already returns the new position inside it.
        this.adapter.setItemListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                selectedIndex = position;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, object, position);
                }
                setText(object.toString());
                dismissPopup();
            }
        });
    }

    /**
     * Set the selected index.
     *
     * @param position The position that should be selected.
     */
    public void setSelectedIndex(int position) {
        // Without an adapter the call is ignored. With one, an index outside 0 to count - 1
        // throws.
        if (adapter != null) {
            if (position >= 0 && position < adapter.getItemCount()) {
                selectedIndex = position;
                setText(adapter.getItems().get(selectedIndex).toString());
            } else {
                throw new IllegalArgumentException("Position must be lower than mAdapter count!");
            }
        }
    }

    public void setSpinnerListener(SpinnerEventsListener listener) {
        this.spinnerListener = listener;
    }

    /**
     * Set the tint color of the drop-down arrow.
     */
    public void setTintColor(int color) {
        // color is a colour resource id that gets resolved through the context, not an ARGB value.
        if (arrowDrawable != null && !tintLocked) {
            DrawableCompat.setTint(arrowDrawable, ContextCompat.getColor(getContext(), color));
        }
    }

    public interface SpinnerEventsListener {
        void onOpened();

        void onClosed();
    }


}
