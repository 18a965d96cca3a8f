/*
 * Shows a SparseArrayCompat of typed items in a RecyclerView. Each item's viewType picks, from a
 * second SparseArrayCompat, the factory that builds its holder. Holders bind themselves by
 * position against the ItemsSource they were given. Adapter positions are dense indexes into the
 * item array, not its keys. Click and long-click holders pass the adapter position current at the
 * moment of the gesture to their own abstract handlers.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class EntityAdapter extends RecyclerView.Adapter<EntityAdapter.EntityViewHolder> {

    public interface ItemsSource {
        SparseArrayCompat<? extends ViewTypedItem> getItems();
    }

    public interface ItemClickListener extends ItemsSource {
        void onItemClick(View view, ViewTypedItem item, int position);
    }

    public interface ItemLongClickListener extends ItemClickListener  {
        void onItemLongClick(View view, ViewTypedItem item, int position);
    }

    public abstract static  class ViewTypedItem {
        public int viewType;
    }

    public abstract static class EntityViewHolder extends RecyclerView.ViewHolder {
        public ItemsSource source;

        public EntityViewHolder(View view, ItemsSource source) {
            super(view);
            this.source = source;
        }

        public abstract void bind(int position);
    }

    public abstract static class ClickableViewHolder extends EntityViewHolder implements View.OnClickListener {

        public ClickableViewHolder(View view, ItemsSource source) {
            super(view, source);
        }

        @Override
        public void onClick(View view) {
            // The position is taken from getAdapterPosition() at click time, not captured at bind.
            onItemClick(view, getAdapterPosition());
        }

        public abstract void onItemClick(View view, int position);

    }

    public abstract static class LongClickableViewHolder extends ClickableViewHolder implements View.OnLongClickListener {

        /**
         * Taking an ItemLongClickListener makes the source of a long-clickable holder able to
         * handle both clicks and long clicks.
         */
        public LongClickableViewHolder(View view, ItemLongClickListener source) {
            super(view, source);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true marks the long press as consumed, so the view does not also treat it
            // as a click.
            onItemLongClick(view, getAdapterPosition());
            return true;
        }

        public abstract void onItemLongClick(View view, int position);

    }

    public interface ViewHolderFactory {
        EntityViewHolder createViewHolder(ViewGroup parent);
    }

    SparseArrayCompat<? extends ViewTypedItem> entities;
    SparseArrayCompat<ViewHolderFactory> factories;

    public EntityAdapter(SparseArrayCompat<? extends ViewTypedItem> entities, SparseArrayCompat<ViewHolderFactory> factories) {
        this.entities = entities;
        this.factories = factories;
    }

    @Override
    public int getItemCount() {
        // The count is the number of stored entries, not the largest key. Keys 3 and 40 give a
        // count of 2.
        return this.entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is an index, so valueAt is used. With keys 5 and 9, position 1 yields the
        // item stored under key 9.
        return entities.valueAt(position).viewType;
    }

    @Override
    public EntityViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every viewType carried by the items needs a factory registered under that same key in
        // factories.
        return factories.get(viewType).createViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(EntityViewHolder holder, int position) {
        // The holder receives only the position and looks its item up through its own source
        // rather than through this adapter's entities.
        holder.bind(position);
    }
}
