/*
 * Lists the system key layout files, sorted by name, and handles taps and a long-press menu on
 * them. A tap posts code 996 with the FileEntry. A long press stores the entry and its index and
 * opens a RecyclerSheet whose menu offers delete and backup. Delete posts a confirmation request,
 * and deleteSelected does the removal. Backup calls the file manager and turns its status into a
 * success message, an error message or code 301 carrying the file name. backupSelected overwrites
 * through the file manager and reports success or error the same way.
 */
package ru.talnelor.gamepadtester.arch.viewmodels;

import androidx.fragment.app.FragmentActivity;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import java.io.IOException;
import java.util.List;

import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;

public class DevicesViewModel extends ListViewModel {

    private static final String TAG = DevicesViewModel.class.getSimpleName();
    /**
     * Cached list; null makes loadItems fetch it again.
     */
    List<FileEntry> items = null;
    DevicesMenuHandler menuHandler = null;
    FileEntry selectedItem;
    int         selectedIndex;

    @Override
    public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int pos) {

        restoreResult.setValue(new OptionsBuilder(996)
            .withPayload(items.get(pos)));
    }

    @Override
    List<FileEntry> loadItems() {

        if (items == null) {
            items = fileManager.listSystemLayouts();
            // Sorted only when freshly fetched; a cached list is returned as it is.
            sortItems(items);
        }

        return items;
    }

    @Override
    public void onItemLongClick(View v, EntityAdapter.ViewTypedItem item, int pos) {

        this.selectedIndex = pos;
        // The entry and index saved here are what the sheet menu, deleteSelected and
        // backupSelected act on.
        this.selectedItem = items.get(pos);
        RecyclerSheet.show((FragmentActivity) v.getContext());
    }

    public void deleteSelected() {

        // A failed delete posts 998 and keeps the row. A successful one removes the entry at
        // selectedIndex from items and rowMap, then posts 999 with that index.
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
        // Fixed path, not taken from the file manager as the other lists do.
        return "/system/usr/keylayout";
    }

    @Override
    public void reload() {
        // Clearing the cache makes the next getAdapter call re-list and re-sort.
        items = null;
    }

    private class DevicesMenuHandler implements EntityAdapter.ItemClickListener {
        SparseArrayCompat<EntityAdapter.ViewTypedItem> menuItems = new SparseArrayCompat<>();
        SparseArrayCompat<EntityAdapter.ViewHolderFactory> menuFactories = new SparseArrayCompat<>();

        @Override
        public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
            return menuItems;
        }

        public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
            menuItems.clear();
            menuFactories.clear();

            // Keys follow insertion order, so the title is 0, delete 1 and backup 2, the indexes
            // onItemClick switches on.
            menuItems.put(menuItems.size(), new TitleMenuItem(
                selectedItem.name
            ));

            menuItems.put(menuItems.size(),
                new FileMenuItem(sheet, R.string.item_menu_delete, R.drawable.vd_file_delete));

            menuItems.put(menuItems.size(),
                new FileMenuItem(sheet, R.string.item_menu_make_backup, R.drawable.vd_file_backup));

            TitleMenuItem.registerFactory(menuFactories, this);
            FileMenuItem.registerFactory(menuFactories, this);

            return new EntityAdapter(menuItems, menuFactories);
        }

        @Override
        public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int index) {
            // Index 0, the title, does nothing. Unlike the backup and temp menus, both actions
            // here run inside the click, with no handler delay.
            switch (index) {
                case 1:
                    restoreResult.setValue(new OptionsBuilder(997)
                        .withPayload(selectedItem.name));
                    break;
                case 2:
                    int result;
                    try {
                        // An IOException becomes status 400, so it takes the same error path as a
                        // reported 400.
                        result = fileManager.backupLayout(selectedItem);
                    } catch (IOException e) {
                        result = 400;
                    }
                    if (result == 400) {
                        showBackupError();
                    } else if (result == 200) {
                        showBackupSuccess();
                    } else if (result == 201) {
                        restoreResult.setValue(new OptionsBuilder(301).withPayload(selectedItem.name));
                    }
                    break;
            }
        }
    }

    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {

        if (menuHandler == null) {
            // Created once and reused; createAdapter clears its maps on every call.
            menuHandler = new DevicesMenuHandler();
        }

        return menuHandler.createAdapter(sheet);

    }

    /**
     * Codes 200 and 201 here are result codes on restoreResult, separate from the file manager
     * status values that callers check.
     */
    private void showBackupSuccess() {
        this.restoreResult
            .setValue(new OptionsBuilder(200).withSecond(R.string.message_file_backup_ok));
    }

    private void showBackupError() {
        this.restoreResult
            .setValue(new OptionsBuilder(201).withSecond(R.string.message_file_backup_error));
    }

    /**
     * Acts on the entry from the last long press. Only 200 and 400 (an IOException included) give
     * feedback; any other status posts nothing.
     */
    public void backupSelected() {
        int result;
        try {
            result = fileManager.overwriteLayout(selectedItem);
        } catch (IOException e) {
            result = 400;
        }
        if (result == 200) {
            showBackupSuccess();
        } else if (result == 400) {
            showBackupError();
        }
    }
}
