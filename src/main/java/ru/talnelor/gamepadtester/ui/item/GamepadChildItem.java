/*
 * Child row of the expandable list: it shows a KeyValueEntry's value in an inflated answer layout,
 * keeps one binding for each parent, and sets the text again on every call.
 */
package ru.talnelor.gamepadtester.ui.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.talnelor.gamepadtester.databinding4.ItemFaqAnswerBinding;
import ru.talnelor.gamepadtester.model.KeyValueEntry;
import ru.talnelor.gamepadtester.ui.adapter.ExpandableAdapter;

public class GamepadChildItem extends ExpandableAdapter.ExpandableChild {
    ViewGroup parent;
    KeyValueEntry item;
    ItemFaqAnswerBinding binding;

    public GamepadChildItem(int id, KeyValueEntry item) {
        super(id);
        this.item = item;
    }

    @Override
    public View getView(boolean isLastChild, View convertView, ViewGroup parent) {
        // The binding is inflated once per parent and reused afterwards
        if (this.parent != parent) {
            // Inflating with attachToRoot false lets the list attach the returned root itself;
            // convertView is ignored, so this cached root comes back on every call for the same
            // parent.
            binding = ItemFaqAnswerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            this.parent = parent;
        }
        binding.answerText.setText(item.value);
        return binding.getRoot();
    }
}
