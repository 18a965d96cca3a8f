/*
 * Base for the file-list view models. Subclasses supply their FileEntry list through loadItems.
 * getAdapter turns that list into ListItem rows keyed 0 to n-1 in rowMap and wraps them in an
 * EntityAdapter that uses this model as listener. It also gives subclasses a case-insensitive name
 * sort, a Handler and the app's FileManager.
 */
package ru.talnelor.gamepadtester.arch.viewmodels;

import android.os.Handler;
import androidx.collection.SparseArrayCompat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.listfiles.AbstractListFragment;
import ru.talnelor.gamepadtester.ui.filelist.item.ListItem;

abstract public class ListViewModel extends AbstractListFragment.ListViewModel
    implements EntityAdapter.ItemLongClickListener {

    protected EntityAdapter adapter;
    /**
     * The no-argument constructor binds the Handler to the looper of the thread that builds the
     * view model.
     */
    Handler     handler = new Handler();
    protected FileManager fileManager = App.getInstance().getFileManager();

    @Override
    public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
        return rowMap;
    }

    /**
     * Loads the files shown in the list.
     */
    abstract List<FileEntry> loadItems();

    /**
     * Sorts the list in place by name, ignoring case. Each element must be a FileEntry with a
     * non-null name, or the cast or the compare throws.
     */
    public void sortItems(List<FileEntry> itemList) {

        Collections.sort(itemList, new Comparator() {
            int compareByName(FileEntry item1, FileEntry item2) {

                return item1.name.compareToIgnoreCase(item2.name);
            }

            @Override
            public int compare(Object first, Object second) {
                return compareByName((FileEntry) first, (FileEntry) second);
            }
        });
    }

    @Override
    public EntityAdapter getAdapter() {
        // Both maps are cleared first, so calling again rebuilds the rows instead of adding to
        // them.
        rowMap.clear();
        viewHolderFactories.clear();

        List<FileEntry> fileList = loadItems();

        for (int i = 0; i < fileList.size(); i++) {
            // The row key is the list position, which the subclasses rely on when they call
            // items.get(pos).
            rowMap.put(i, new ListItem(fileList.get(i).name));
        }

        ListItem.registerViewType(viewHolderFactories, this);

        // The adapter is kept in the field as well as returned.
        return adapter = new EntityAdapter(this.rowMap, this.viewHolderFactories);
    }
}
