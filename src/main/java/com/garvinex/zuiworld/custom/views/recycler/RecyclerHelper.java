/*
 * Built through with(...) and Builder, which hooks up a scroll listener that runs checkEndOffset
 * and, when a creator is given, an item decoration for the loading row. checkEndOffset also
 * attaches a data observer to whichever adapter is current, and that observer clears firedAtCount
 * on a full reload. The listener's isLoading and hasLoadedAll are polled on every check, and
 * hasLoadedAll together with setHasMoreDataToLoad decides whether the loading row is shown.
 */
package com.garvinex.zuiworld.custom.views.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.garvinex.zuiworld.custom.views.recycler.adapter.ViewHolderBinder;

/**
 * Load-more for a RecyclerView: when the last visible item comes within the threshold (in rows)
 * of the end, the listener's onLoadMore runs, once per page (once for each item count), unless it
 * is loading or has loaded all; a full reload (notifyDataSetChanged) allows it again for the same
 * count. While more data is expected, an optional loading row is drawn
 * below the last item.
 */
public class RecyclerHelper {

    public interface LoadMoreListener {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAll();
    }

    public static Builder with(RecyclerView recyclerView, LoadMoreListener listener) {
        return new Builder(recyclerView, listener);
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private final LoadMoreListener listener;
        /**
         * Counted in rows; the constructor multiplies it by spanCount to get items.
         */
        private int threshold = 5;
        private int spanCount = 1;
        /**
         * The row is added only when this is true and a creator is set.
         */
        private boolean loadingListItem = true;
        private ViewHolderBinder loadingListItemCreator;

        Builder(RecyclerView recyclerView, LoadMoreListener listener) {
            this.recyclerView = recyclerView;
            this.listener = listener;
        }

        public Builder setLoadingTriggerThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder addLoadingListItem(boolean loadingListItem) {
            this.loadingListItem = loadingListItem;
            return this;
        }

        public Builder setLoadingListItemCreator(ViewHolderBinder creator) {
            this.loadingListItemCreator = creator;
            return this;
        }

        public RecyclerHelper build() {
            return new RecyclerHelper(this);
        }
    }

    private final RecyclerView recyclerView;
    private final LoadMoreListener listener;
    private final int threshold;
    private boolean hasMoreDataToLoad = true;
    /**
     * Item count at the last onLoadMore call; -1 allows a call at any count.
     */
    private int firedAtCount = -1;
    /**
     * The adapter currently carrying reloadObserver.
     */
    private RecyclerView.Adapter observed;
    private final RecyclerView.AdapterDataObserver reloadObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Only a full change resets; inserts and removals don't, but a page that adds items
            // changes the count, which allows the next call anyway.
            firedAtCount = -1;
        }
    };

    RecyclerHelper(Builder builder) {
        recyclerView = builder.recyclerView;
        listener = builder.listener;
        // Example: a threshold of 5 rows with spanCount 2 gives 10 items.
        threshold = builder.threshold * builder.spanCount;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Runs on every scroll callback, so the end is checked only when the list scrolls.
                checkEndOffset();
            }
        });
        if (builder.loadingListItem && builder.loadingListItemCreator != null) {
            recyclerView.addItemDecoration(new LoadingRow(builder.loadingListItemCreator));
        }
    }

    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        this.hasMoreDataToLoad = hasMoreDataToLoad;
        // Recomputes the decoration offsets so the row's space appears or goes away.
        recyclerView.invalidateItemDecorations();
    }

    private boolean showsLoadingRow() {
        return hasMoreDataToLoad && !listener.hasLoadedAll();
    }

    void checkEndOffset() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (lm == null || adapter == null) {
            return;
        }
        // Moves the observer when the adapter has been replaced, so resets come only from the
        // current adapter.
        if (adapter != observed) {
            if (observed != null) {
                observed.unregisterAdapterDataObserver(reloadObserver);
            }
            adapter.registerAdapterDataObserver(reloadObserver);
            observed = adapter;
        }
        int count = lm.getItemCount();
        int lastVisible;
        if (lm instanceof StaggeredGridLayoutManager) {
            lastVisible = 0;
            // Staggered grids report one last position per span; the largest is used.
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            lastVisible = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        // Example: with 50 items and a threshold of 10, this fires once lastVisible reaches 39,
        // then not again at 50 items until the count changes or a full reload happens.
        if (count > 0 && count != firedAtCount && lastVisible >= count - 1 - threshold
                && !listener.isLoading() && !listener.hasLoadedAll()) {
            firedAtCount = count;
            listener.onLoadMore();
        }
    }

    /**
     * Draws the loading view below the last item, in space reserved through getItemOffsets rather
     * than as an adapter item, so item counts and positions are unaffected.
     */
    private class LoadingRow extends RecyclerView.ItemDecoration {
        private final ViewHolderBinder creator;
        private View view;

        LoadingRow(ViewHolderBinder creator) {
            this.creator = creator;
        }

        private View view(RecyclerView parent) {
            // Created once with view type 0, measured to the parent's width at its natural height,
            // and laid out by hand because it has no parent to do so; then reused for every draw.
            if (view == null) {
                view = creator.createViewHolder(parent, 0).itemView;
                view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            return view;
        }

        private boolean isLast(View child, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(child);
            // NO_POSITION covers views on their way out; the last position is judged against the
            // state's item count.
            return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
            // The parent needs a width before the view can be measured.
            if (showsLoadingRow() && parent.getWidth() > 0 && isLast(child, parent, state)) {
                outRect.bottom = view(parent).getMeasuredHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (!showsLoadingRow()) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (isLast(child, parent, state) && parent.getWidth() > 0) {
                    c.save();
                    // Moves the canvas to the last child's bottom, the top of the reserved space.
                    c.translate(0, child.getBottom());
                    view(parent).draw(c);
                    c.restore();
                }
            }
        }
    }
}
