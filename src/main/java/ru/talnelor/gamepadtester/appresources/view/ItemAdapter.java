/*
 * A RecyclerView adapter that takes its rows and holder factories from two SparseArrayCompat maps.
 * The row map is looked up by adapter position to get each row's view type. The creator map is
 * looked up by that view type to build a holder, and binding is left to the holder's own bind
 * method. Holders carry an ItemsProvider for reaching the rows, and the click subclasses turn view
 * clicks into position-based callbacks.
 */
package ru.talnelor.gamepadtester.appresources.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ItemAdapter extends RecyclerView.Adapter {

	SparseArrayCompat<? extends Item> models;
	SparseArrayCompat<Creator> creators;

	public ItemAdapter(SparseArrayCompat<? extends Item> models,
					   SparseArrayCompat<Creator> creators) {
		this.models = models;
		this.creators = creators;
	}

	@Override
	public int getItemCount() {
		return models.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Rows must be keyed by position from 0 to size-1, because this is a key lookup and a
		// missing key yields null.
		return models.get(position).viewType;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((ViewHolder) holder, position);
	}

	public void bindItem(ViewHolder holder, int position) {
		holder.bind(position);
	}

	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		// A Creator must be registered under every view type that any row can report.
		return creators.get(viewType).create(parent);
	}

	public static abstract class Item {
		public int viewType;
	}

	public static abstract class ViewHolder extends RecyclerView.ViewHolder {
		public ItemsProvider provider;

		public ViewHolder(View itemView,
						  ItemsProvider provider) {
			super(itemView);
			this.provider = provider;
		}

		public abstract void bind(int position);
	}

	/**
	 * The constructor does not register this holder as a listener, so a subclass must set it on
	 * the item view for onClick to fire.
	 */
	public static abstract class ClickableHolder extends ViewHolder implements View.OnClickListener {
		public ClickableHolder(View itemView,
							   ItemsProvider provider) {
			super(itemView, provider);
		}

		public abstract void onItemClick(View v, int position);

		@Override
		public void onClick(View view) {
			onItemClick(view, getAdapterPosition());
		}
	}

	public static abstract class LongClickableHolder extends ClickableHolder implements View.OnLongClickListener {
		public LongClickableHolder(View itemView,
								   LongClickListener provider) {
			super(itemView, provider);
		}

		public abstract void onItemLongClick(View v, int position);

		@Override
		public boolean onLongClick(View v) {
			onItemLongClick(v, getAdapterPosition());
			// Returning true marks the long press as handled, so no click follows it.
			return true;
		}
	}

	public interface ItemsProvider {
		SparseArrayCompat<? extends Item> getItems();
	}

	public interface Creator {
		ViewHolder create(ViewGroup parent);
	}

	public interface ClickListener extends ItemsProvider {
		void onItemClick(View v,
						 Item item,
						 int position);
	}

	public interface LongClickListener extends ClickListener {
		void onItemLongClick(View v, Item item, int position);
	}
}
