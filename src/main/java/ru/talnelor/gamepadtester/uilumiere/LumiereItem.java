/*
 * Wraps a config entry as a list row item and supplies the view holder that shows it. The
 * constructor copies the entry's name and colour into observable fields. setColor writes to both
 * the entry and the field. registerViewType stores a factory that inflates BaseItemBinding rows.
 * Each holder looks up its item from the listener's list on bind, then forwards clicks together
 * with that item.
 */
package ru.talnelor.gamepadtester.uilumiere;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.ClickableViewHolder;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.EntityViewHolder;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.ItemClickListener;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.ViewHolderFactory;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.ViewTypedItem;
import ru.talnelor.gamepadtester.uilumiere.binding.BaseItemBinding;

/**
 * List row around a config entry (model.LumiereItem). title, color and highlight are observable fields that the row's
 * binding reads through setViewModel.
 */
public class LumiereItem
        extends ViewTypedItem {

    public model.LumiereItem model;
    public ObservableField<String> title;
    public ObservableInt color;
    public ObservableInt highlight;

    public LumiereItem(model.LumiereItem model) {
        this.model = model;
        title = new ObservableField<>(model.name);
        color = new ObservableInt(model.color);
        // Rows start unhighlighted, and setHighlighted only switches between green and
        // transparent.
        highlight = new ObservableInt(Color.TRANSPARENT);
    }

    public static void registerViewType(SparseArrayCompat<ViewHolderFactory> viewTypes,
                                        ItemClickListener listener) {

        // The factory is stored under view type 0, and put replaces any factory already at that
        // key.
        viewTypes.put(0, new ViewHolderFactory() {

            @Override
            public EntityViewHolder createViewHolder(ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                BaseItemBinding binding = BaseItemBinding.inflate(inflater, parent, false);
                return new LumiereItemViewHolder(binding, listener);
            }
        });
    }

    public void setColor(int color) {
        // Both the config entry and the observable field are updated, so the entry and the row's
        // binding hold the same colour.
        this.model.color = color;
        this.color.set(color);
    }

    public void setHighlighted(boolean highlighted) {
        highlight.set(highlighted ? Color.GREEN : Color.TRANSPARENT);
    }

    public static class LumiereItemViewHolder
            extends ClickableViewHolder {

        BaseItemBinding binding;
        LumiereItem item;
        ItemClickListener listener;

        public LumiereItemViewHolder(BaseItemBinding binding, ItemClickListener listener) {
            super(binding.getRoot(), listener);
            this.binding = binding;
            this.listener = listener;
        }

        @Override
        public void bind(int position) {
            // The item is fetched from the listener's list at bind time, and the cast fails if
            // that position holds a different item type.
            item = (LumiereItem) listener.getItems().get(position);
            binding.setViewModel(item);

            // Only leftPanel forwards clicks to this holder.
            binding.leftPanel.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, int position) {
            // Reports the item from the last bind along with the position that the click supplied.
            listener.onItemClick(v, item, position);
        }
    }
}
