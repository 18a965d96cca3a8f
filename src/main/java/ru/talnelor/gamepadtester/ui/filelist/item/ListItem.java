/*
 * Represents a single titled entry in an EntityAdapter list and its view holder. registerViewType
 * installs a factory for view type 0 that inflates ListItemBaseBinding. bind pulls the item for a
 * position from the listener's item collection and keeps it, so click and long-click callbacks
 * pass that item to the listener along with the position.
 */
package ru.talnelor.gamepadtester.ui.filelist.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.ObservableField;

import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.databinding2.ListItemBaseBinding;

public class ListItem extends EntityAdapter.ViewTypedItem {
  public ObservableField<String> title;

  public ListItem(String title) {
    this.title = new ObservableField<>(title);
  }

  public static class ListItemHolder extends EntityAdapter.LongClickableViewHolder {
    ListItemBaseBinding binding;
    EntityAdapter.ItemLongClickListener listener;
    ListItem item;

    public ListItemHolder(ListItemBaseBinding binding, EntityAdapter.ItemLongClickListener listener) {
      super(binding.getRoot(), listener);
      this.binding = binding;
      this.listener = listener;
    }

    @Override
    public void bind(int position) {
      // valueAt takes an index, not a key, so position must be below the size of the listener's
      // collection.
      item = (ListItem) listener.getItems().valueAt(position);
      binding.setItem(item);
      // The holder itself is the click target, and the base holder presumably routes those clicks
      // to onItemClick and onItemLongClick.
      binding.itemRoot.setOnClickListener(this);
      binding.itemRoot.setOnLongClickListener(this);
    }

    @Override
    public void onItemClick(View v, int position) {
      listener.onItemClick(v, item, position);
    }

    @Override
    public void onItemLongClick(View v, int position) {
      listener.onItemLongClick(v, item, position);
    }
  }

  public static void registerViewType(SparseArrayCompat<EntityAdapter.ViewHolderFactory> factories, final EntityAdapter.ItemLongClickListener callbacks) {
    // put replaces any factory already registered under view type 0.
    factories.put(0, new EntityAdapter.ViewHolderFactory() {
      @Override
      public EntityAdapter.EntityViewHolder createViewHolder(ViewGroup parent) {
        return new ListItemHolder(ListItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), callbacks);
      }
    });
  }
}
