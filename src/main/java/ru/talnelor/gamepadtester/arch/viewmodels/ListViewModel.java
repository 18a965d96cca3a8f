package ru.talnelor.gamepadtester.arch.viewmodels;

import android.os.Handler;
import android.support.v4.util.SparseArrayCompat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.view.ItemAdapter;
import ru.talnelor.gamepadtester.data.KeyLayoutRepository;
import ru.talnelor.gamepadtester.data.files.ConfigFile;
import ru.talnelor.gamepadtester.ui.listfiles.AbstractListFragment;
import ru.talnelor.gamepadtester.ui.listfiles.rows.FileListRow;

/**
 * Base for the file lists. Row i in rowMap is built from element i of loadItems(), so subclasses
 * index their items list with the adapter position.
 */
abstract public class ListViewModel extends AbstractListFragment.ListViewModel
    implements ItemAdapter.ClickListener {

    protected ItemAdapter adapter;
    Handler     handler = new Handler();
    /**
     * Taken from the App instance when the view model is constructed.
     */
    protected KeyLayoutRepository repository = App.getInstance().getRepository();

    @Override
    public SparseArrayCompat<? extends ItemAdapter.ItemClickListener> getItems() {
        return rowMap;
    }

    /**
     * Loads the files shown in the list.
     */
    abstract List<ConfigFile> loadItems();

    public void sortItems(List<ConfigFile> itemList) {

        // Orders by name ignoring case, e.g. "b.kl" before "C.kl". A null name throws a
        // NullPointerException.
        Collections.sort(itemList, new Comparator() {
            int compareByName(ConfigFile item1, ConfigFile item2) {

                return item1.name.compareToIgnoreCase(item2.name);
            }

            @Override
            public int compare(Object a1, Object b1) {
                return compareByName((ConfigFile) a1, (ConfigFile) b1);
            }
        });
    }

    @Override
    public ItemAdapter getAdapter() {
        // Both maps are cleared first so rows from an earlier, longer list do not remain past the
        // new list's end.
        rowMap.clear();
        headerMap.clear();

        List<ConfigFile> fileList = loadItems();

        for (int i = 0; i < fileList.size(); i++) {
            rowMap.c(i, new FileListRow(fileList.get(i).name));
        }

        FileListRow.register(headerMap, this);

        return adapter = new ItemAdapter(this.rowMap, this.headerMap);
    }
}
