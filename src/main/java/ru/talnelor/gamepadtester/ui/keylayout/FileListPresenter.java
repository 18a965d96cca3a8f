/*
 * Base for the file list screens. getAdapter rebuilds items from loadItems on every call, placing
 * one ListItem per entry at the entry's list index, so subclasses can use an item position
 * directly as an index into their list. fileManager comes from the App instance. handler is bound
 * to the looper of the thread that constructs the presenter, and subclasses use it to delay
 * actions.
 */
package ru.talnelor.gamepadtester.ui.keylayout;

import android.os.Handler;

import androidx.collection.SparseArrayCompat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.backup.BaseFileFragment;
import ru.talnelor.gamepadtester.ui.filelist.item.ListItem;

public abstract class FileListPresenter extends BaseFileFragment.FileViewModel implements EntityAdapter.ItemLongClickListener {

    protected FileManager fileManager = App.getInstance().getFileManager();
    Handler handler = new Handler();

    @Override
    public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
        return items;
    }

    @Override
    public EntityAdapter getAdapter() {
        // Both arrays are cleared first, so calling this again fully replaces the rows and
        // factories.
        items.clear();
        viewHolderFactories.clear();
        List<FileEntry> layouts = loadItems();
        for (int index = 0; index < layouts.size(); index++) {
            ListItem item = new ListItem(layouts.get(index).name);
            items.append(index, item);
        }
        ListItem.registerViewType(viewHolderFactories, this);
        return new EntityAdapter(items, viewHolderFactories);
    }

    public void sortItems(List<FileEntry> entries) {
        // The sort is case-insensitive and in place. For example, "b.kl" and "A.kl" become "A.kl"
        // and then "b.kl".
        Collections.sort(entries, new Comparator<FileEntry>() {
            @Override
            public int compare(FileEntry e1, FileEntry e2) {
                return e1.name.compareToIgnoreCase(e2.name);
            }
        });
    }

    abstract List<FileEntry> loadItems();

}
