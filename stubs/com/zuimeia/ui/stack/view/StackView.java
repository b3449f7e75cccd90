package com.zuimeia.ui.stack.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zuimeia.ui.stack.adapter.StackAdapter;
import com.zuimeia.ui.stack.adapter.StackViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's card-stack view (com.zuimeia.ui, no artifact): shows the adapter's cards
 * as a stack, the last card on top (callers add older cards at the front), the top three visible,
 * each lower one smaller and further down. The user drags the top card sideways; let go past a
 * quarter of the width, it flies out and the card before it comes up. When three cards or fewer
 * are left, the CallBack is asked to load more.
 */
public class StackView extends FrameLayout {
    private static final int VISIBLE_CARDS = 3;
    private static final int LOAD_MORE_THRESHOLD = 3;

    private final List<StackViewHolder> holders = new ArrayList<>();
    private final int touchSlop;
    private final float density;
    private StackAdapter adapter;
    private CallBack callBack;
    private int swiped;
    private float downX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCards();
        }
    };

    public interface CallBack {
        void onLoadMore();
    }

    public StackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setAdapter(StackAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        holders.clear();
        reset();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Back to the last card. */
    public void reset() {
        swiped = 0;
        showCards();
    }

    private void showCards() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int top = adapter.getCount() - 1 - swiped;
        int shown = Math.min(VISIBLE_CARDS, top + 1);
        while (holders.size() < shown) {
            holders.add(adapter.onCreateViewHolder(getContext(), this));
        }
        // The deepest card is added first, so the top card is drawn over the others.
        for (int depth = shown - 1; depth >= 0; depth--) {
            StackViewHolder holder = holders.get(depth);
            adapter.onBindViewHolder(holder, top - depth);
            View card = holder.itemView;
            card.animate().cancel();
            card.setTranslationX(0);
            card.setRotation(0);
            card.setScaleX(1 - depth * 0.05f);
            card.setScaleY(1 - depth * 0.05f);
            card.setTranslationY(depth * 12 * density);
            holder.setElevation((VISIBLE_CARDS - depth) * 2 * density);
            addView(card);
        }
    }

    private View topCard() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = topCard();
        if (card == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                card.setRotation(15 * dx / Math.max(1, getWidth()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(dx) > getWidth() / 4f) {
                    swipeOut(card, dx > 0);
                } else {
                    card.animate().translationX(0).rotation(0);
                }
                break;
        }
        return true;
    }

    private void swipeOut(View card, boolean toRight) {
        card.animate().translationX(toRight ? getWidth() : -getWidth()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                swiped++;
                showCards();
                if (callBack != null && adapter.getCount() - swiped <= LOAD_MORE_THRESHOLD) {
                    callBack.onLoadMore();
                }
            }
        });
    }
}
