/*
 * Lists temporary layout files, sorted by name, and runs the actions on them. A tap posts code 996
 * with the FileEntry. A long press stores the entry and its index, then opens a RecyclerSheet
 * whose menu offers delete and use-this-layout. Delete only asks for confirmation, and
 * deleteSelected removes the file and its row. Use applies the layout through the file manager and
 * reports the status on operationResult. The list stays cached until reload.
 */
package ru.talnelor.gamepadtester.arch.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.util.List;

import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;

public class TempViewModel extends ListViewModel {

    private static final String TAG = TempViewModel.class.getSimpleName();

    /**
     * Cached list; null makes the next loadItems call fetch it again.
     */
    List<FileEntry> items = null;
    TempMenuHandler menuHandler = null;
    /**
     * Filled by onItemLongClick; the menu, both runnables and deleteSelected read it, so a long
     * press has to happen first.
     */
    FileEntry selectedItem;
    int         selectedIndex;

    private class TempMenuHandler implements EntityAdapter.ItemClickListener {
        SparseArrayCompat<EntityAdapter.ViewTypedItem> menuItems = new SparseArrayCompat<>();
        SparseArrayCompat<EntityAdapter.ViewHolderFactory> menuFactories = new SparseArrayCompat<>();

        Runnable   confirmDeleteRunnable =         new Runnable() {
            @Override
            public void run() {
                // Only posts code 997 with the name as a confirmation request; the removal happens
                // in deleteSelected.
                restoreResult.setValue(new OptionsBuilder(997).withPayload(selectedItem.name));
            }
        };
        Runnable applyRunnable =         new Runnable() {
            @Override
            public void run() {

                // Runs on the handler, hence postValue. Only status 200 counts as success; any
                // other status posts the failure pair.
                if (fileManager.useLayout(selectedItem) == 200) {
                    operationResult.postValue(new OptionsBuilder(203, 304));
                } else {
                    operationResult.postValue(new OptionsBuilder(202, 305));
                }
            }
        };

        @Override
        public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
            return menuItems;
        }

        /**
         * The menu is rebuilt on each call, keyed by insertion order: title 0, delete 1, use 2.
         * These keys match the cases in onItemClick.
         */
        public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
            menuItems.clear();
            menuFactories.clear();

            menuItems.put(menuItems.size(), new TitleMenuItem(
                selectedItem.name
            ));

            menuItems.put(menuItems.size(),
                new FileMenuItem(sheet, R.string.item_menu_delete, R.drawable.vd_file_delete));

            menuItems.put(menuItems.size(),
                new FileMenuItem(sheet, R.string.item_menu_use_this_kl, R.drawable.vd_file));

            // This handler is registered as listener, so sheet taps return to its onItemClick.
            TitleMenuItem.registerFactory(menuFactories, this);
            FileMenuItem.registerFactory(menuFactories, this);

            return new EntityAdapter(menuItems, menuFactories);
        }

        @Override
        public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int index) {
            // Index 0, the title, has no case. Both actions are posted to the handler to run after
            // 50 ms.
            switch (index) {
                case 1:
                    handler.postDelayed(confirmDeleteRunnable, 50);
                    break;
                case 2:
                    handler.postDelayed(applyRunnable, 50);
                    break;
            }
        }
    }

    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {

        if (menuHandler == null) {
            // One handler is created and then reused; createAdapter clears its maps each time.
            menuHandler = new TempMenuHandler();
        }

        return menuHandler.createAdapter(sheet);

    }

    @Override
    public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int pos) {

        // pos is used as an index into items, which matches the 0 to n-1 row keys that getAdapter
        // builds from this list.
        restoreResult.setValue(new OptionsBuilder(996)
            .withPayload(items.get(pos)));
    }

    @Override
    List<FileEntry> loadItems() {

        if (items == null) {
            items = fileManager.listTempLayouts();
        }

        // Sorted on every load, cached or fresh.
        sortItems(items);

        return items;
    }

    @Override
    public void onItemLongClick(View v, EntityAdapter.ViewTypedItem item, int pos) {

        this.selectedIndex = pos;
        this.selectedItem = items.get(pos);
        RecyclerSheet.show((FragmentActivity) v.getContext());
    }

    public void deleteSelected() {

        // Failure posts 998 and leaves the row. Success removes the entry at selectedIndex from
        // items and rowMap and posts 999 with that index.
        if (fileManager.deleteLayout(selectedItem) != 200) {
            this.restoreResult
                .setValue(new OptionsBuilder(998));
        } else {
            items.remove(selectedIndex);
            rowMap.removeAt(selectedIndex);
            this.restoreResult
                .setValue(new OptionsBuilder(999, selectedIndex));
        }
    }

    @Override
    public String getDirectoryPath() {
        return fileManager.getTempDir().getAbsolutePath();
    }

    @Override
    public void reload() {
        // Drops the cache so the next getAdapter call re-lists the temp directory.
        items = null;
    }
}
