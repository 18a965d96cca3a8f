package ru.talnelor.gamepadtester.arch.viewmodels;

import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import ru.talnelor.common.events.OperationResult;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.ItemAdapter;
import ru.talnelor.gamepadtester.data.files.ConfigFile;
import ru.talnelor.gamepadtester.ui.menu.ItemMenuDialog;
import ru.talnelor.gamepadtester.ui.menu.items.FilePathMenuItem;
import ru.talnelor.gamepadtester.ui.menu.items.MenuItemEntry;

/**
 * Lists key layout files from a fixed system directory. Selection works as in the other list view
 * models: a long press sets selectedItem and selectedIndex.
 */
public class DevicesViewModel extends ListViewModel {

    private static final String TAG = DevicesViewModel.class.getSimpleName();
    List<ConfigFile> items = null;
    DevicesMenuHandler menuHandler = null;
    ConfigFile selectedItem;
    int         selectedIndex;

    @Override
    public void onItemClick(View v, ItemAdapter.ItemClickListener item, int pos) {

        OperationResult result = new OperationResult(996)
            .withData(items.get(pos));

        restoreResult.b(result);
    }

    @Override
    List<ConfigFile> loadItems() {

        // Sorting happens only on a fresh fetch, while the backup and temp lists re-sort on every
        // load.
        if (items == null) {
            items = repository.getDevices();
            sortItems(items);
        }

        return items;
    }

    @Override
    public void onItemLongClick(View v, ItemAdapter.ItemClickListener item, int pos) {

        this.selectedIndex = pos;
        this.selectedItem = items.get(pos);
        ItemMenuDialog.show((FragmentActivity) v.getContext());
    }

    /**
     * Needs a prior long press to set selectedItem. Any status but 200 posts 998. On success items
     * and rowMap change at the same index and 999 carries it.
     */
    public void deleteSelected() {

        if (repository.deleteFile(selectedItem) != 200) {
            this.restoreResult
                .b(new OperationResult(998));
        } else {
            items.remove(selectedIndex);
            rowMap.d(selectedIndex);
            this.restoreResult
                .b(new OperationResult(999, selectedIndex));
        }
    }

    @Override
    public String getDirectoryPath() {
        // Fixed path, not taken from the repository as the other lists do.
        return "/system/usr/keylayout";
    }

    @Override
    public void reload() {
        items = null;
    }

    /**
     * Menu entries are added as header, delete, backup, and indexes 1 and 2 in onItemClick rely on
     * that order.
     */
    private class DevicesMenuHandler implements ItemAdapter.ListItemSource {
        SparseArrayCompat<ItemAdapter.ItemClickListener> menuItems = new SparseArrayCompat<>();
        SparseArrayCompat<ItemAdapter.ItemChangeListener> menuActions = new SparseArrayCompat<>();

        @Override
        public SparseArrayCompat<? extends ItemAdapter.ItemClickListener> getItems() {
            return menuItems;
        }

        public RecyclerView.Adapter createAdapter(ItemMenuDialog dlg) {
            menuItems.clear();
            menuActions.clear();

            menuItems.c(menuItems.size(), new FilePathMenuItem(
                selectedItem.name
            ));

            menuItems.c(menuItems.size(),
                new MenuItemEntry(dlg, R.string.item_menu_delete, R.drawable.vd_file_delete));

            menuItems.c(menuItems.size(),
                new MenuItemEntry(dlg, R.string.item_menu_make_backup, R.drawable.vd_file_backup));

            FilePathMenuItem.register(menuActions, this);
            MenuItemEntry.register(menuActions, this);

            return new ItemAdapter(menuItems, menuActions);
        }

        @Override
        public void onItemClick(View v, ItemAdapter.ItemClickListener item, int index) {
            // Unlike the backup and temp menus, these actions run at once inside the click, with
            // no handler delay.
            switch (index) {
                case 1:
                    restoreResult.b(new OperationResult(997)
                        .withData(selectedItem.name));
                    break;
                case 2:
                    // Status 400 shows the error message, 200 the success message and 201 posts
                    // code 301. Any other value posts nothing.
                    int result = repository.backupDevice(selectedItem);
                    if (result == 400) {
                        showBackupError();
                    } else if (result == 200) {
                        showBackupSuccess();
                    } else if (result == 201) {
                        restoreResult.b(new OperationResult(301));
                    }
                    break;
            }
        }
    }

    public RecyclerView.Adapter createAdapter(ItemMenuDialog dlg) {

        if (menuHandler == null) {
            menuHandler = new DevicesMenuHandler();
        }

        return menuHandler.createAdapter(dlg);

    }

    /**
     * Codes 200 and 201 here are result codes on restoreResult, separate from the repository
     * status values that callers check.
     */
    private void showBackupSuccess() {
        this.restoreResult
            .b(new OperationResult(200).withMessage(R.string.message_file_backup_ok));
    }

    private void showBackupError() {
        this.restoreResult
            .b(new OperationResult(201).withMessage(R.string.message_file_backup_error));
    }

    /**
     * Needs a prior long press to set selectedItem. It reuses the backup messages, and a status
     * other than 200 or 400 posts nothing.
     */
    public void applyLayout() {
        int result = repository.applyKeyLayout(selectedItem);
        if (result == 200) {
            showBackupSuccess();
        } else if (result == 400) {
            showBackupError();
        }
    }
}
