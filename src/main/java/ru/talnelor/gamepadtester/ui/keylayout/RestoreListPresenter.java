/*
 * Lists the layout files in the backup directory and offers a delete row and a restore row for the
 * entry that was long-pressed. Like BackupListPresenter, it caches the list until refresh and
 * matches positions to list indices. The menu actions run through handler with a 50 ms delay. A
 * delete prompt goes to stateEvents, while the result of a restore goes to events through
 * postValue.
 */
package ru.talnelor.gamepadtester.ui.keylayout;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.ItemClickListener;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.ViewHolderFactory;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter.ViewTypedItem;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;

public class RestoreListPresenter extends FileListPresenter {

    int position;
    RestoreItemSource menuSource = null;
    FileEntry selectedItem;
    List<FileEntry> layouts = null;

    @Override
    public void onItemLongClick(View view, ViewTypedItem item, int position) {
        this.position = position;
        // Needs loadItems to have filled layouts; until then layouts is null.
        selectedItem = layouts.get(position);
        RecyclerSheet.show((FragmentActivity) view.getContext());
    }

    @Override
    public void onItemClick(View view, ViewTypedItem item, int position) {
        OptionsBuilder optionsBuilder = new OptionsBuilder(996);
        optionsBuilder.withPayload(layouts.get(position));
        stateEvents.setValue(optionsBuilder);
    }

    @Override
    public void refresh() {
        layouts = null;
    }

    @Override
    public String getPath() {
        // The path comes from the file manager's backup directory rather than from a fixed path.
        return fileManager.getBackupDir().getAbsolutePath();
    }

    @Override
    List<FileEntry> loadItems() {
        if (layouts == null) {
            layouts = fileManager.listBackupLayouts();
        }
        // Unlike the backup list, this sorts on every call, including calls that return the cached
        // list.
        sortItems(layouts);
        return layouts;
    }

    public void deleteSelected() {
        // Only a result of 200 changes the list; any other result leaves layouts, items and
        // position untouched.
        int result = fileManager.deleteLayout(selectedItem);
        if (result != 200) {
            stateEvents.setValue(new OptionsBuilder(998));
        } else {
            layouts.remove(position);
            items.removeAt(position);
            // Event 999 carries the removed index. position is set to -1 only after the event, so
            // the event still reports the real index.
            stateEvents.setValue(new OptionsBuilder(999, position));
            position = -1;
        }
    }

    /**
     * The source is created once and reused. buildAdapter rebuilds its rows for the current
     * selectedItem each time.
     */
    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
        if (menuSource == null) {
            menuSource = new RestoreItemSource();
        }
        return menuSource.buildAdapter(sheet);
    }

    private class RestoreItemSource implements ItemClickListener {

        SparseArrayCompat<ViewTypedItem> entities = new SparseArrayCompat<>();
        SparseArrayCompat<ViewHolderFactory> factories = new SparseArrayCompat<>();

        public SparseArrayCompat<? extends ViewTypedItem> getItems() {
            return entities;
        }

        // Position 0 is the title, 1 is delete, 2 is restore
        public void onItemClick(View view, ViewTypedItem item, int position) {
            switch (position) {
                case 1:
                    handler.postDelayed(confirmAction, 50L);
                    break;
                case 2:
                    handler.postDelayed(restoreAction, 50L);
                    break;
            }
        }

        public RecyclerView.Adapter buildAdapter(RecyclerSheet sheet) {

            entities.clear();
            factories.clear();

            // The keys are 0, 1 and 2, matching the switch in onItemClick, and the title row at 0
            // triggers nothing.
            ViewTypedItem title = new TitleMenuItem(selectedItem.name);
            ViewTypedItem deleteItem = new FileMenuItem(sheet, R.string.item_menu_delete, R.drawable.vd_file_delete);
            ViewTypedItem restoreItem = new FileMenuItem(sheet, R.string.item_menu_make_restore, R.drawable.vd_file_restore);

            entities.append(entities.size(), title);
            entities.append(entities.size(), deleteItem);
            entities.append(entities.size(), restoreItem);

            TitleMenuItem.registerFactory(factories, this);
            FileMenuItem.registerFactory(factories, this);

            return new EntityAdapter(entities, factories);
        }

        /**
         * Code 997 carries the entry name for the delete prompt. Deletion happens only through
         * deleteSelected.
         */
        Runnable confirmAction = new Runnable() {
            public void run() {
                OptionsBuilder optionsBuilder = new OptionsBuilder(997);
                optionsBuilder.withLabel(selectedItem.name);
                stateEvents.setValue(optionsBuilder);
            }
        };

        Runnable restoreAction = new Runnable() {
            public void run() {
                // This runs on the handler's thread, which is why it uses postValue. A failure
                // sends code 201 with an error title and message, and success sends code 202 with
                // the success message.
                if (fileManager.restoreLayout(selectedItem) != 200) {
                    events.postValue(new OptionsBuilder(201,
                            R.string.dialog_error_title, R.string.message_file_restore_error));
                } else {
                    events.postValue(new OptionsBuilder(202,
                            R.string.message_file_restore_ok));
                }
            }
        };

    }
}
