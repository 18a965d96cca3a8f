/*
 * A row in a RecyclerSheet menu that shows a string resource and a drawable held in observable
 * ints and remembers the sheet it belongs to. registerFactory puts a factory under the row's
 * layout id, and items whose viewType equals that id are shown by FileMenuViewHolder. When a row
 * is clicked, the holder first hands the click to the shared listener and then dismisses the
 * owning sheet, so every menu action runs before the sheet closes.
 */
package ru.talnelor.gamepadtester.ui.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableInt;

import androidx.collection.SparseArrayCompat;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.databinding2.FileMenuItemBaseBinding;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;

public class FileMenuItem extends EntityAdapter.ViewTypedItem {

    public ObservableInt titleRes = new ObservableInt();
    public ObservableInt iconRes = new ObservableInt();
    RecyclerSheet owner;

    public FileMenuItem(RecyclerSheet owner, int label, int icon) {
        // The layout id is also the view type, which is the key registerFactory stores the factory
        // under.
        viewType = R.layout.item_file_menu;
        this.owner = owner;
        titleRes.set(label);
        iconRes.set(icon);
    }

    public static void registerFactory(SparseArrayCompat<EntityAdapter.ViewHolderFactory> factories, final EntityAdapter.ItemClickListener listener) {
        factories.put(R.layout.item_file_menu, new EntityAdapter.ViewHolderFactory() {
            @Override
            public EntityAdapter.EntityViewHolder createViewHolder(ViewGroup parent) {
                FileMenuItemBaseBinding binding = FileMenuItemBaseBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                return new FileMenuViewHolder(binding, listener);
            }
        });
    }

    public static class FileMenuViewHolder extends EntityAdapter.ClickableViewHolder {

        FileMenuItemBaseBinding binding;
        FileMenuItem item;
        EntityAdapter.ItemClickListener listener;

        public FileMenuViewHolder(FileMenuItemBaseBinding binding, EntityAdapter.ItemClickListener listener) {
            super(binding.getRoot(), listener);
            this.binding = binding;
            this.listener = listener;
        }

        @Override
        public void bind(int position) {
            // The cast assumes the listener's items hold a FileMenuItem at this position. Holders
            // are reused, so item is replaced on every bind.
            item = (FileMenuItem) listener.getItems().get(position);
            binding.setMenuItem(item);
            binding.itemRoot.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, int position) {
            // The listener receives the bound item, not the holder, together with the adapter
            // position.
            listener.onItemClick(v, item, position);
            // Close the sheet that shows this menu
            item.owner.dismiss();
        }
    }

}
