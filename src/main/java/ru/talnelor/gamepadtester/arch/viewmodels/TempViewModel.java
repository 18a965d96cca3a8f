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
 * Lists temp files. A long press stores the chosen file and its index, and the menu actions and
 * deleteSelected act on that selection.
 */
public class TempViewModel extends ListViewModel {

    private static final String TAG = TempViewModel.class.getSimpleName();

    List<ConfigFile> items = null;
    TempMenuHandler menuHandler = null;
    ConfigFile selectedItem;
    int         selectedIndex;

    /**
     * Menu entries are added as header, delete, use-this-layout. The indexes 1 and 2 in
     * onItemClick follow that order, so reordering changes which action runs.
     */
    private class TempMenuHandler implements ItemAdapter.ListItemSource {
        SparseArrayCompat<ItemAdapter.ItemClickListener> menuItems = new SparseArrayCompat<>();
        SparseArrayCompat<ItemAdapter.ItemChangeListener> menuActions = new SparseArrayCompat<>();

        Runnable   exportRunnable =         new Runnable() {
            @Override
            public void run() {
                restoreResult.b(new OperationResult(997).withData(selectedItem.name));
            }
        };
        Runnable applyRunnable =         new Runnable() {
            @Override
            public void run() {

                // Only status 200 counts as success (203, 304); any other value is reported as
                // 202, 305.
                if (repository.applyTemp(selectedItem) == 200) {
                    operationResult.a(new OperationResult(203, 304));
                } else {
                    operationResult.a(new OperationResult(202, 305));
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

            menuItems.c(menuItems.size(), new FilePathMenuItem(
                selectedItem.name
            ));

            menuItems.c(menuItems.size(),
                new MenuItemEntry(dlg, R.string.item_menu_delete, R.drawable.vd_file_delete));

            menuItems.c(menuItems.size(),
                new MenuItemEntry(dlg, R.string.item_menu_use_this_kl, R.drawable.vd_file));

            FilePathMenuItem.register(menuActions, this);
            MenuItemEntry.register(menuActions, this);

            return new ItemAdapter(menuItems, menuActions);
        }

        @Override
        public void onItemClick(View v, ItemAdapter.ItemClickListener item, int index) {
            switch (index) {
                case 1:
                    // Both actions run 50 ms later on handler, so selectedItem is read when the
                    // runnable runs.
                    handler.postDelayed(exportRunnable, 50);
                    break;
                case 2:
                    handler.postDelayed(applyRunnable, 50);
                    break;
            }
        }
    }

    /**
     * The handler is created once and reused; each call rebuilds the menu from the current
     * selectedItem.
     */
    public RecyclerView.Adapter createAdapter(ItemMenuDialog dlg) {

        if (menuHandler == null) {
            menuHandler = new TempMenuHandler();
        }

        return menuHandler.createAdapter(dlg);

    }

    @Override
    public void onItemClick(View v, ItemAdapter.ItemClickListener item, int pos) {

        // pos indexes items directly; it matches because rows are built from loadItems in the same
        // order.
        OperationResult result = new OperationResult(996)
            .withData(items.get(pos));

        restoreResult.b(result);
    }

    @Override
    List<ConfigFile> loadItems() {

        // Fetched only when items is null, but sorted on every load.
        if (items == null) {
            items = repository.getTempFiles();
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

        // Any status but 200 leaves the list as is. On success items and rowMap change at the same
        // index, and 999 carries that index.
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
        return repository.getTempDirectory().getAbsolutePath();
    }

    @Override
    public void reload() {
        // Only clears the cache; the next load fetches the temp files again.
        items = null;
    }
}
