/*
 * Group row of the expandable list: it shows a KeyValueEntry's key as a header and owns one
 * GamepadChildItem showing the same entry's value, so expanding the group reveals that value
 * beneath it.
 */
package ru.talnelor.gamepadtester.ui.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.talnelor.gamepadtester.databinding4.ItemFaqQuestionBinding;
import ru.talnelor.gamepadtester.model.KeyValueEntry;
import ru.talnelor.gamepadtester.ui.adapter.ExpandableAdapter;

public class GamepadGroupItem extends ExpandableAdapter.ExpandableGroup {
    KeyValueEntry item;
    ViewGroup parent;
    ItemFaqQuestionBinding binding;

    public GamepadGroupItem(int id, KeyValueEntry item) {
        super(id);
        this.item = item;
        // Each group holds a single child showing the entry's value
        GamepadChildItem child = new GamepadChildItem(id, item);
        // The child reuses the group's id both as its own id and as its key in the children array.
        children.put(id, child);
    }

    @Override
    public View getView(boolean isExpanded, View convertView, ViewGroup parent) {
        // The binding is inflated once per parent and reused afterwards
        if (this.parent != parent) {
            binding = ItemFaqQuestionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            this.parent = parent;
        }
        // The header text is set again on each call because the cached binding is reused.
        binding.questionText.setText(item.key);
        return binding.getRoot();
    }
}
