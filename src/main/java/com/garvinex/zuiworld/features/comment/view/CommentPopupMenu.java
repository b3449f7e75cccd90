/*
 * A small popup offering reply, delete and report actions for a comment. The constructor inflates
 * the layout, wires each button to a click listener that calls back into the package-private
 * onXClicked methods, and sizes the window to the measured content. Each handler dismisses the
 * popup before forwarding to the Listener set by setListener. Reply is always wired; delete and
 * report are wired only when allowed and are hidden otherwise.
 */
package com.garvinex.zuiworld.features.comment.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvinex.zuiworld.R;

public class CommentPopupMenu extends PopupWindow {
    private Context context;
    private Rect screenRect = new Rect();
    private View deleteButton;
    private View replyButton;
    private View reportButton;
    private Listener listener;
    private int margin;
    private int gravity = 0;
    private ViewGroup contentView;
    private final int[] location = new int[2];

    public CommentPopupMenu(Context context, boolean canDelete, boolean canReport) {
        this.context = context;
        setAnimationStyle(R.style.PopupAnimation);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        // Inflated with no parent, so the root's layout params are dropped and the window size
        // comes only from the measurement below.
        contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.comment_pop_menu, null);
        setContentView(contentView);

        deleteButton = getContentView().findViewById(R.id.delete);
        if (canDelete) {
            deleteButton.setOnClickListener(DeleteClickListener.create(this));
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        replyButton = getContentView().findViewById(R.id.replay);
        replyButton.setOnClickListener(ReplyClickListener.create(this));

        reportButton = getContentView().findViewById(R.id.report);
        if (canReport) {
            reportButton.setOnClickListener(ReportClickListener.create(this));
        } else {
            reportButton.setVisibility(View.GONE);
        }

        // Measured only after the unavailable buttons are set to GONE, so they take no space in
        // the width and height fixed here; both specs are unspecified, which gives the content's
        // natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(contentView.getMeasuredWidth());
        setHeight(contentView.getMeasuredHeight());
        // 10 dp converted to pixels for the current density, e.g. 30 px at density 3.0.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

    }

    final void onReportClicked(View view) {
        // Dismissed before notifying, so the popup closes even when no listener is set or the
        // listener throws.
        dismiss();
        if (listener != null) {
            listener.onReport(view);
        }
    }


    final void onReplyClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onReply(v);
        }
    }

    final void onDeleteClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onDelete(view);
        }
    }

    /**
     * With gravity left at 0, x and y are offsets from the top-left of the window that holds view;
     * view only supplies that window.
     */
    public void showAt(View view, int x, int y) {
        showAtLocation(view, gravity, x, y);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

        void onReply(View view);

        void onDelete(View view);

        void onReport(View view);
    }


}
