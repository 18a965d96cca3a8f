/*
 * A plain title row for the same menus that holds its text in an ObservableField. registerFactory
 * stores a factory under the title layout id, and that factory builds a TitleMenuViewHolder. The
 * holder binds the item found at its position. Unlike FileMenuItem, this row installs no click
 * handler.
 */
package ru.talnelor.gamepadtester.ui.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import androidx.collection.SparseArrayCompat;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.databinding2.FileMenuTitleBaseBinding;

public class TitleMenuItem extends EntityAdapter.ViewTypedItem {

    public ObservableField<String> titleText;

    public TitleMenuItem(String title) {
        titleText = new ObservableField<>();
        // This layout id must differ from FileMenuItem's id so that both factories can live in one
        // SparseArrayCompat.
        viewType = R.layout.item_file_menu_title;
        titleText.set(title);
    }

    public static void registerFactory(SparseArrayCompat<EntityAdapter.ViewHolderFactory> factories, final EntityAdapter.ItemsSource source) {
        factories.put(R.layout.item_file_menu_title, new EntityAdapter.ViewHolderFactory() {
            @Override
            public EntityAdapter.EntityViewHolder createViewHolder(ViewGroup parent) {
                FileMenuTitleBaseBinding binding = FileMenuTitleBaseBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new TitleMenuViewHolder(binding, source);
            }
        });
    }

    public static class TitleMenuViewHolder extends EntityAdapter.EntityViewHolder {

        FileMenuTitleBaseBinding binding;
        TitleMenuItem item;

        public TitleMenuViewHolder(FileMenuTitleBaseBinding binding, EntityAdapter.ItemsSource source) {
            super(binding.getRoot(), source);
            this.binding = binding;
            this.source = source;
        }

        @Override
        public void bind(int position) {
            // This is a cast like the one in FileMenuItem: the source must hold a TitleMenuItem at
            // this position.
            this.item = (TitleMenuItem) source.getItems().get(position);
            binding.setMenuItem(item);
        }
    }

}
