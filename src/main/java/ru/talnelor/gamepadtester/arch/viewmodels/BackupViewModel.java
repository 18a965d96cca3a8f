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
 * Lists backup files. A long press stores the chosen file and its index, and the menu actions and
 * deleteSelected act on that selection.
 */
public class BackupViewModel extends ListViewModel {

    private static final String TAG = BackupViewModel.class.getSimpleName();

    List<ConfigFile> items = null;
    BackupMenuHandler menuHandler = null;
    ConfigFile selectedItem;
    int         selectedIndex;

    /**
     * Per-file menu shown after a long press. Entries are added as header, delete, restore, and
     * the indexes 1 and 2 in onItemClick follow that order.
     */
    private class BackupMenuHandler implements ItemAdapter.ListItemSource {
        SparseArrayCompat<ItemAdapter.ItemClickListener> menuItems = new SparseArrayCompat<>();
        SparseArrayCompat<ItemAdapter.ItemChangeListener> menuActions = new SparseArrayCompat<>();

        Runnable   exportRunnable =         new Runnable() {
            @Override
            public void run() {
                restoreResult.b(new OperationResult(997).withData(selectedItem.name));
            }
        };
        Runnable  restoreRunnable =         new Runnable() {
            @Override
            public void run() {
                // Only status 200 counts as success; any other value is reported with codes 202
                // and 303.
                if (repository.restoreBackup(selectedItem) == 200) {
                    operationResult.a(new OperationResult(203, 302));
                } else {
                    operationResult.a(new OperationResult(202, 303));
                }
            }
        };

        @Override
        public SparseArrayCompat<? extends ItemAdapter.ItemClickListener> getItems() {
            return menuItems;
        }

        public RecyclerView.Adapter createAdapter(ItemMenuDialog dlg) {
            menuItems.clear();
            menuActions.clear();

            // Reordering these entries changes which action indexes 1 and 2 run.
            menuItems.c(menuItems.size(), new FilePathMenuItem(
                selectedItem.name
            ));

            menuItems.c(menuItems.size(),
                new MenuItemEntry(dlg, R.string.item_menu_delete, R.drawable.vd_file_delete));

            menuItems.c(menuItems.size(),
                new MenuItemEntry(dlg, R.string.item_menu_make_restore, R.drawable.vd_file_restore));

            FilePathMenuItem.register(menuActions, this);
            MenuItemEntry.register(menuActions, this);

            return new ItemAdapter(menuItems, menuActions);
        }

        @Override
        public void onItemClick(View v, ItemAdapter.ItemClickListener item, int index) {
            switch (index) {
                case 1:
                    // Both actions run 50 ms later on handler, so selectedItem is read when the
                    // runnable runs, not at click time.
                    handler.postDelayed(exportRunnable, 50);
                    break;
                case 2:
                    handler.postDelayed(restoreRunnable, 50);
                    break;
            }
        }
    }

    /**
     * The handler is created once and reused. Each call rebuilds the menu from the current
     * selectedItem, so a long press must come first.
     */
    public RecyclerView.Adapter createAdapter(ItemMenuDialog dlg) {

        if (menuHandler == null) {
            menuHandler = new BackupMenuHandler();
        }

        return menuHandler.createAdapter(dlg);

    }

    @Override
    public void onItemClick(View v, ItemAdapter.ItemClickListener item, int pos) {

        // pos indexes items directly; getAdapter builds row i from element i of loadItems, which
        // keeps the two aligned.
        OperationResult result = new OperationResult(996)
            .withData(items.get(pos));

        restoreResult.b(result);
    }

    @Override
    List<ConfigFile> loadItems() {

        // The backup list is fetched only when items is null, on first load or after reload(), but
        // it is sorted on every load.
        if (items == null) {
            items = repository.getBackups();
        }

        sortItems(items);

        return items;
    }

    @Override
    public void onItemLongClick(View v, ItemAdapter.ItemClickListener item, int pos) {

        this.selectedIndex = pos;
        this.selectedItem = items.get(pos);
        ItemMenuDialog.show((FragmentActivity) v.getContext());
    }

    public void deleteSelected() {

        // Any status other than 200 leaves the list untouched. On success the entry is removed
        // from items and rowMap is updated at the same index, so positions stay aligned, and the
        // index goes out with code 999.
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
        return repository.getBackupDirectory().getAbsolutePath();
    }

    @Override
    public void reload() {
        // Only clears the cache; the next loadItems call fetches the backups again.
        items = null;
    }
}
