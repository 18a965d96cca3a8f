/*
 * Lists the key layout files from the system directory, sorted by name, and caches them in layouts
 * until refresh clears the list. A tap posts event 996 with the entry. A long press records the
 * position and the entry and then opens a RecyclerSheet, whose adapter comes from createAdapter
 * and has a title row, a delete row and a backup row for that entry. The menu choices,
 * deleteSelected and backupSelected each report their outcome by setting an OptionsBuilder on
 * stateEvents, and a file manager result of 200 counts as success.
 */
package ru.talnelor.gamepadtester.ui.keylayout;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import java.io.IOException;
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

public class BackupListPresenter extends FileListPresenter {

    int position;
    BackupItemSource menuSource = null;
    FileEntry selectedItem;
    List<FileEntry> layouts = null;

    private void showBackupError() {
        // Code 203 carries the error message, and showBackupSuccess sends code 202 with the
        // success message.
        OptionsBuilder optionsBuilder = new OptionsBuilder(203);
        optionsBuilder.withSecond(R.string.message_file_backup_error);
        stateEvents.setValue(optionsBuilder);
    }

    private void showBackupSuccess() {
        OptionsBuilder optionsBuilder = new OptionsBuilder(202);
        optionsBuilder.withSecond(R.string.message_file_backup_ok);
        stateEvents.setValue(optionsBuilder);
    }

    @Override
    public void onItemLongClick(View view, ViewTypedItem item, int position) {
        this.position = position;
        // Stored before the sheet opens, because buildAdapter and the menu actions read
        // selectedItem. Needs loadItems to have run first, or layouts is null.
        selectedItem = layouts.get(position);
        RecyclerSheet.show((FragmentActivity) view.getContext());
    }

    @Override
    public void onItemClick(View view, ViewTypedItem item, int position) {
        // The payload is the FileEntry at the same index, because getAdapter builds one item per
        // entry in list order.
        OptionsBuilder optionsBuilder = new OptionsBuilder(996);
        optionsBuilder.withPayload(layouts.get(position));
        stateEvents.setValue(optionsBuilder);
    }

    @Override
    public void refresh() {
        // Only the cache is dropped here. The next loadItems call lists the directory again and
        // sorts it again.
        layouts = null;
    }

    @Override
    public String getPath() {
        // This is a fixed system directory, independent of the file manager; the entries come from
        // listSystemLayouts.
        return "/system/usr/keylayout";
    }

    @Override
    List<FileEntry> loadItems() {
        // Sorting happens only when the list is loaded. Later removals keep the remaining order.
        if (layouts == null) {
            layouts = fileManager.listSystemLayouts();
            sortItems(layouts);
        }
        return layouts;
    }

    public void deleteSelected() {
        // On 200 the entry leaves layouts and items at the same index; any other result changes
        // nothing. position is not reset here.
        int result = fileManager.deleteLayout(selectedItem);
        if (result != 200) {
            stateEvents.setValue(new OptionsBuilder(998));
        } else {
            // Both lists drop the same index, so item positions stay aligned with layouts. Event
            // 999 carries that index.
            layouts.remove(position);
            items.removeAt(position);
            stateEvents.setValue(new OptionsBuilder(999, position));
        }
    }

    /**
     * The source is created once and then reused. buildAdapter clears its arrays each time, so the
     * sheet always shows the currently selected entry.
     */
    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
        if (menuSource == null) {
            menuSource = new BackupItemSource();
        }
        return menuSource.buildAdapter(sheet);
    }

    public void backupSelected() {
        int result;
        try {
            // An IOException becomes result 0, which is reported as a backup error just like any
            // other result that is not 200.
            result = fileManager.overwriteLayout(selectedItem);
        } catch (IOException e) {
            e.printStackTrace();
            result = 0;
        }
        if (result != 200) {
            showBackupError();
        } else {
            showBackupSuccess();
        }
    }

    /**
     * Builds the long-press menu and handles clicks on it. Both factories receive this object as
     * their listener, so FileMenuItem clicks come back to onItemClick.
     */
    private class BackupItemSource implements ItemClickListener {

        SparseArrayCompat<ViewTypedItem> entities = new SparseArrayCompat<>();
        SparseArrayCompat<ViewHolderFactory> factories = new SparseArrayCompat<>();

        public SparseArrayCompat<? extends ViewTypedItem> getItems() {
            return entities;
        }

        // Position 0 is the title, 1 is delete, 2 is backup
        public void onItemClick(View view, ViewTypedItem item, int position) {
            OptionsBuilder optionsBuilder;
            switch (position) {
                case 1:
                    // Code 997 carries the entry name, which is used for a delete prompt.
                    // deleteSelected acts only if it is called afterwards.
                    optionsBuilder = new OptionsBuilder(997);
                    optionsBuilder.withLabel(selectedItem.name);
                    stateEvents.setValue(optionsBuilder);
                    break;
                case 2:
                    // This stays 0 when backupLayout throws, which sends the flow to the error
                    // branch.
                    int result = 0;
                    try {
                        result = fileManager.backupLayout(selectedItem);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (result == 200) {
                        showBackupSuccess();
                    } else if (result == 201) {
                        // The backup already exists: ask whether to replace it
                        optionsBuilder = new OptionsBuilder(301);
                        optionsBuilder.withLabel(selectedItem.name);
                        stateEvents.setValue(optionsBuilder);
                    } else {
                        showBackupError();
                    }
                    break;
            }
        }

        public RecyclerView.Adapter buildAdapter(RecyclerSheet sheet) {

            entities.clear();
            factories.clear();

            ViewTypedItem title = new TitleMenuItem(selectedItem.name);
            ViewTypedItem deleteItem = new FileMenuItem(sheet, R.string.item_menu_delete, R.drawable.vd_file_delete);
            ViewTypedItem backupItem = new FileMenuItem(sheet, R.string.item_menu_make_backup, R.drawable.vd_file_backup);

            // Appending at size() gives the keys 0, 1 and 2, which are the positions onItemClick
            // switches on. Position 0 matches no case, so a title click does nothing.
            entities.append(entities.size(), title);
            entities.append(entities.size(), deleteItem);
            entities.append(entities.size(), backupItem);

            TitleMenuItem.registerFactory(factories, this);
            FileMenuItem.registerFactory(factories, this);

            return new EntityAdapter(entities, factories);
        }

    }
}
