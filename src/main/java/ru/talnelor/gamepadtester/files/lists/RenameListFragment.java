/*
 * Lists the layout files in the backup directory and handles delete and restore actions on them.
 * Tapping a row posts its entry on restoreResult. A long press records the entry and its index,
 * then opens a RecyclerSheet whose menu comes from RenameAdapterBuilder. Menu choices run through
 * the handler a moment later: delete posts a confirmation request with the file name, and restore
 * calls the file manager and posts the result on operationResult.
 */
package ru.talnelor.gamepadtester.files.lists;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;

public class RenameListFragment extends BaseListFragment {

	private static final String TAG = "a";
	List<FileEntry> items = null;
	FileEntry selected;
	RenameAdapterBuilder builder = null;
	int position;

	public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
		if (builder == null) {
			builder = new RenameAdapterBuilder();
		}

		return builder.build(sheet);
	}

	@Override
	public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int position) {
		// Row position shows items.get(position), because getAdapter builds row i from loadItems in
		// the same order.
		restoreResult.setValue(new OptionsBuilder(996)
				.withPayload(items.get(position)));
	}

	@Override
	public void onItemLongClick(View v, EntityAdapter.ViewTypedItem item, int index) {
		position = index;
		// items must already be loaded through getAdapter, because this indexes the cached list
		// directly.
		selected = items.get(index);
		RecyclerSheet.show((FragmentActivity) v.getContext());
	}

	@Override
	List<FileEntry> loadItems() {
		if (items == null) {
			items = fileManager.listBackupLayouts();
		}

		// Unlike the fetch, sorting runs on every call, so the cached list is sorted again in
		// place each time.
		sortByName(items);

		return items;
	}

	/**
	 * Code 998 is posted when the file manager returns anything but 200; on 200 the row is dropped
	 * and code 999 carries its former index.
	 */
	public void deleteSelected() {
		int result = fileManager.deleteLayout(selected);
		if (result != 200) {
			restoreResult.setValue(new OptionsBuilder(998));
		} else {
			items.remove(position);
			rowMap.removeAt(position);

			restoreResult.setValue(new OptionsBuilder(999, position));
		}
	}

	@Override
	public String getDirectoryPath() {
		return fileManager.getBackupDir().getAbsolutePath();
	}

	@Override
	public void reload() {
		// Drops the cache; the next loadItems fetches the list from the file manager again.
		items = null;
	}

	private class RenameAdapterBuilder implements EntityAdapter.ItemClickListener {

		SparseArrayCompat<EntityAdapter.ViewTypedItem> menuItems = new SparseArrayCompat<>();
		SparseArrayCompat<EntityAdapter.ViewHolderFactory> menuCreators = new SparseArrayCompat<>();

		/**
		 * Posts code 997 with the selected name; because it runs through the handler, setValue is
		 * called on the handler's thread.
		 */
		Runnable confirmDeleteAction = new Runnable() {
			@Override
			public void run() {
				restoreResult.setValue(new OptionsBuilder(997)
						.withPayload(selected.name));
			}
		};

		/**
		 * Calls restoreLayout on the selected profile and posts Options(203, 302) on 200, otherwise
		 * Options(202, 303).
		 */
		Runnable restoreAction = new Runnable() {
			@Override
			public void run() {
				int status = fileManager.restoreLayout(selected);
				if (status != 200) {
					operationResult.postValue(new OptionsBuilder(202, 303));
				} else {
					operationResult.postValue(new OptionsBuilder(203, 302));
				}
			}
		};

		/**
		 * Menu keys follow insertion order: title 0, delete 1, restore 2, which match the cases in
		 * onItemClick; the title row has no case.
		 */
		public RecyclerView.Adapter build(RecyclerSheet sheet) {
			menuItems.clear();
			menuCreators.clear();

			menuItems.put(menuItems.size(), new TitleMenuItem(selected.name));
			menuItems.put(menuItems.size(),
					new FileMenuItem(sheet, R.string.item_menu_delete, R.drawable.vd_file_delete));

			menuItems.put(menuItems.size(),
					new FileMenuItem(sheet, R.string.item_menu_make_restore, R.drawable.vd_file_restore));

			TitleMenuItem.registerFactory(menuCreators, this);
			FileMenuItem.registerFactory(menuCreators, this);

			return new EntityAdapter(menuItems, menuCreators);
		}

		@Override
		public void onItemClick(View v,
								EntityAdapter.ViewTypedItem item,
								int index) {
			switch (index) {
				case 1:
					// Posting with a 50 ms delay runs the action after this click callback has
					// returned rather than inside it.
					handler.postDelayed(confirmDeleteAction, 50);
					break;

				case 2:
					handler.postDelayed(restoreAction, 50);
					break;
			}
		}

		@Override
		public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
			return menuItems;
		}
	}

}
