/*
 * Lists the key layout files in the system directory and handles delete and backup actions on
 * them. A tap posts the tapped entry on restoreResult. A long press records the entry and its
 * index, then opens a RecyclerSheet whose menu comes from BackupAdapterBuilder. Every outcome is
 * posted on restoreResult as an OptionsBuilder with a numeric code.
 */
package ru.talnelor.gamepadtester.files.lists;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;

public class BackupListFragment extends BaseListFragment {

	private static final String TAG = "b";
	/**
	 * Cached list that is null until loadItems runs and again after reload; adapter row i shows
	 * items.get(i).
	 */
	List<FileEntry> items = null;
	FileEntry selected;
	BackupAdapterBuilder builder = null;
	/**
	 * Index of the long-pressed row, which deleteSelected uses to remove that same row from items
	 * and rowMap.
	 */
	int position;

	private void showBackupSuccess() {
		restoreResult.setValue(new OptionsBuilder(200).withSecond(R.string.message_file_backup_ok));
	}

	private void showBackupError() {
		restoreResult.setValue(new OptionsBuilder(201).withSecond(R.string.message_file_backup_error));
	}

	/**
	 * The builder is reused, but build clears and refills its maps each time, so the menu reflects
	 * the current selection.
	 */
	public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
		if (builder == null) {
			builder = new BackupAdapterBuilder();
		}

		return builder.build(sheet);
	}

	@Override
	public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int position) {
		restoreResult.setValue(new OptionsBuilder(996)
				.withPayload(items.get(position)));
	}

	@Override
	public void onItemLongClick(View v, EntityAdapter.ViewTypedItem item, int index) {
		position = index;
		selected = items.get(index);
		// selected and position are set before the sheet opens, because the sheet's menu and its
		// actions read them.
		RecyclerSheet.show((FragmentActivity) v.getContext());
	}

	@Override
	List<FileEntry> loadItems() {
		if (items == null) {
			// Sorting happens only when the list is fetched; later calls return the cached order
			// unchanged.
			items = fileManager.listSystemLayouts();
			sortByName(items);
		}

		return items;
	}

	public void deleteSelected() {
		int result = fileManager.deleteLayout(selected);
		if (result != 200) {
			restoreResult.setValue(new OptionsBuilder(998));
		} else {
			// Removes the entry at the recorded index from both the cached list and rowMap before
			// posting code 999 with that index.
			items.remove(position);
			rowMap.removeAt(position);

			restoreResult.setValue(new OptionsBuilder(999, position));
		}
	}

	@Override
	public String getDirectoryPath() {
		return "/system/usr/keylayout";
	}

	@Override
	public void reload() {
		items = null;
	}

	/**
	 * If an IOException is thrown, status stays 0 and the error message is shown.
	 */
	public void backupSelected() {
		int status = 0;
		try {
			status = fileManager.overwriteLayout(selected);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (status != 200) {
			showBackupError();
		} else {
			showBackupSuccess();
		}
	}

	private class BackupAdapterBuilder implements EntityAdapter.ItemClickListener {

		SparseArrayCompat<EntityAdapter.ViewTypedItem> menuItems = new SparseArrayCompat<>();
		SparseArrayCompat<EntityAdapter.ViewHolderFactory> menuCreators = new SparseArrayCompat<>();

		public RecyclerView.Adapter build(RecyclerSheet sheet) {
			menuItems.clear();
			menuCreators.clear();

			// Keys follow insertion order: title at 0, delete at 1, backup at 2, and the switch in
			// onItemClick relies on this.
			menuItems.put(menuItems.size(), new TitleMenuItem(selected.name));
			menuItems.put(menuItems.size(),
					new FileMenuItem(sheet, R.string.item_menu_delete, R.drawable.vd_file_delete));

			menuItems.put(menuItems.size(),
					new FileMenuItem(sheet, R.string.item_menu_make_backup, R.drawable.vd_file_backup));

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
					restoreResult.setValue(new OptionsBuilder(997)
							.withPayload(selected.name));

					break;

				case 2:
					int status = 0;
					try {
						status = fileManager.backupLayout(selected);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// There are three outcomes: 200 shows success, 201 posts code 301 with the
					// file name, and anything else, including the 0 left by an IOException, shows
					// the error.
					if (status == 200) {
						showBackupSuccess();
					} else if (status != 201) {
						showBackupError();
					} else {
						restoreResult.setValue(new OptionsBuilder(301).withPayload(selected.name));
					}

					break;
			}
		}

		@Override
		public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
			return menuItems;
		}
	}

}
