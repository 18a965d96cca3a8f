/*
 * Toggles visibility between the list and a separate empty view. One adapter data observer
 * recomputes emptiness. Both setAdapter and setEmptyView rerun it, so whichever is set last
 * applies the current state. While the adapter or the empty view is missing, neither view's
 * visibility is touched.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView} that shows an empty view in place of itself while
 * its adapter has no items. Emptiness is updated when the adapter or the
 * empty view is set and when the adapter reports changes.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;

    private AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Without both an adapter and an empty view, both views keep whatever visibility they
            // already have.
            if (adapter != null && EmptyRecyclerView.this.emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    EmptyRecyclerView.this.emptyView.setVisibility(View.VISIBLE);
                    EmptyRecyclerView.this.setVisibility(View.GONE);
                } else {
                    EmptyRecyclerView.this.emptyView.setVisibility(View.GONE);
                    EmptyRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Range inserts and removals can change the item count, so they rerun the check. For
            // example, removing the last item leaves a count of 0 and shows the empty view.
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }

    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void setUpRecyclerView(Context context,
            EmptyRecyclerView recyclerView, Adapter adapter,
            View emptyView) {

        // LinearLayoutManager built from a context alone lays items out in a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes toggle visibility.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(this.observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.observer);
        }
        // Applies the empty state for the new adapter, or for none, straight away instead of
        // waiting for its first data change.
        this.observer.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        this.observer.onChanged();
    }

}
