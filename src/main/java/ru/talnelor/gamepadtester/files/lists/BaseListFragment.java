/*
 * Shared base for the layout file lists. On construction it takes a FileManager from the App
 * instance, then turns the subclass's loadItems result into ListItem rows for an EntityAdapter.
 * Subclasses handle the click callbacks.
 */
package ru.talnelor.gamepadtester.files.lists;

import android.os.Handler;

import androidx.collection.SparseArrayCompat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.listfiles.AbstractListFragment.ListViewModel;
import ru.talnelor.gamepadtester.ui.filelist.item.ListItem;

public abstract class BaseListFragment extends ListViewModel implements EntityAdapter.ItemLongClickListener {

	protected EntityAdapter adapter;
	protected FileManager fileManager;

	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that built
	 * this object.
	 */
	Handler handler = new Handler();

	{
		fileManager = App.getInstance().getFileManager();
	}

	public void sortByName(List<FileEntry> files) {
		Collections.sort(files, new Comparator<FileEntry>() {
			public int compare(FileEntry o1, FileEntry o2) {
				// The comparison ignores case, so "b.kl" sorts after "A.kl".
				return o1.name.compareToIgnoreCase(o2.name);
			}
		});
	}

	abstract List<FileEntry> loadItems();

	@Override
	public EntityAdapter getAdapter() {
		// Both maps are cleared first, so each call rebuilds the rows and row key i holds
		// files.get(i).
		rowMap.clear();
		viewHolderFactories.clear();

		List<FileEntry> files = loadItems();

		for (int i = 0; i < files.size(); i++) {
			rowMap.put(i, new ListItem(files.get(i).name));
		}

		ListItem.registerViewType(viewHolderFactories, this);

		return adapter = new EntityAdapter(rowMap, viewHolderFactories);
	}

	@Override
	public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
		return rowMap;
	}
}
