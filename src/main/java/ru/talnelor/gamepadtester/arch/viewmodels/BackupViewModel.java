/*
 * Lists backup layout files, sorted by name, and runs the actions on them. A tap posts code 996
 * with the tapped FileEntry on restoreResult. A long press stores the entry and its index, then
 * opens a RecyclerSheet whose adapter comes from createAdapter and offers delete and restore.
 * Delete only asks for confirmation, and deleteSelected removes the file and its row. Restore
 * reports the file manager's status on operationResult. The list stays cached in items until
 * reload clears it.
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

public class BackupViewModel extends ListViewModel {

    private static final String TAG = BackupViewModel.class.getSimpleName();

    /**
     * Cached file list; null makes the next loadItems call fetch it again from the file manager.
     */
    List<FileEntry> items = null;
    BackupMenuHandler menuHandler = null;
    /**
     * Set by onItemLongClick and read by the sheet menu, its runnables and deleteSelected, so a
     * long press has to come before any of them.
     */
    FileEntry selectedItem;
    int         selectedIndex;

    private class BackupMenuHandler implements EntityAdapter.ItemClickListener {
        SparseArrayCompat<EntityAdapter.ViewTypedItem> menuItems = new SparseArrayCompat<>();
        SparseArrayCompat<EntityAdapter.ViewHolderFactory> menuFactories = new SparseArrayCompat<>();

        Runnable   confirmDeleteRunnable =         new Runnable() {
            @Override
            public void run() {
                // Only posts code 997 with the file name as a confirmation request; the file
                // itself is removed by deleteSelected.
                restoreResult.setValue(new OptionsBuilder(997).withPayload(selectedItem.name));
            }
        };
        Runnable  restoreRunnable =         new Runnable() {
            @Override
            public void run() {
                // This runs on the handler, so results go out with postValue. Only a status of
                // exactly 200 counts as success; every other status takes the failure branch.
                if (fileManager.restoreLayout(selectedItem) == 200) {
                    operationResult.postValue(new OptionsBuilder(203, 302));
                } else {
                    operationResult.postValue(new OptionsBuilder(202, 303));
                }
            }
        };

        @Override
        public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
            return menuItems;
        }

        /**
         * Rebuilds the menu on each call, using the current size as the key, so the title gets key
         * 0, delete 1 and restore 2. These keys are the indexes that onItemClick switches on.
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
                new FileMenuItem(sheet, R.string.item_menu_make_restore, R.drawable.vd_file_restore));

            // Both factories get this handler as listener, so taps in the sheet come back to
            // onItemClick below.
            TitleMenuItem.registerFactory(menuFactories, this);
            FileMenuItem.registerFactory(menuFactories, this);

            return new EntityAdapter(menuItems, menuFactories);
        }

        @Override
        public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int index) {
            // Index 0 is the title row and matches no case, so tapping it does nothing.
            switch (index) {
                case 1:
                    // Both actions are posted to the handler and run 50 ms after the click.
                    handler.postDelayed(confirmDeleteRunnable, 50);
                    break;
                case 2:
                    handler.postDelayed(restoreRunnable, 50);
                    break;
            }
        }
    }

    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {

        // One handler is made and then reused; its menu maps are cleared on every createAdapter
        // call.
        if (menuHandler == null) {
            menuHandler = new BackupMenuHandler();
        }

        return menuHandler.createAdapter(sheet);

    }

    @Override
    public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int pos) {

        // pos indexes items directly, which lines up because getAdapter builds rowMap keys 0 to
        // n-1 from this same list.
        restoreResult.setValue(new OptionsBuilder(996)
            .withPayload(items.get(pos)));
    }

    @Override
    List<FileEntry> loadItems() {

        if (items == null) {
            items = fileManager.listBackupLayouts();
        }

        // Sorting runs on every load, on the cached list as well as on a fresh one.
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

        // On failure code 998 is posted and nothing is removed. On success the entry at
        // selectedIndex leaves both items and rowMap, and code 999 carries that index.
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
        return fileManager.getBackupDir().getAbsolutePath();
    }

    @Override
    public void reload() {
        // Only drops the cache; the directory is listed again on the next getAdapter call.
        items = null;
    }
}
