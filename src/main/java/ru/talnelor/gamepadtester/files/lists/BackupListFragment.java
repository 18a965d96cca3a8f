package ru.talnelor.gamepadtester.files.lists;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.Options;
import ru.talnelor.gamepadtester.appresources.view.ItemAdapter;
import ru.talnelor.gamepadtester.layout.model.DeviceProfile;
import ru.talnelor.gamepadtester.ui.dialog.RecyclerSheet;
import ru.talnelor.gamepadtester.ui.filemenu.FileMenuItem;
import ru.talnelor.gamepadtester.ui.filemenu.MenuTitleItem;

public class BackupListFragment extends BaseListFragment {

	private static final String TAG = "b";
	List<DeviceProfile> items = null;
	DeviceProfile selected;
	BackupAdapterBuilder builder = null;
	int position;

	private void showBackupSuccess() {
		pendingEvents.setValue(new Options(200).withSecondary(R.string.message_file_backup_ok));
	}

	private void showBackupError() {
		pendingEvents.setValue(new Options(201).withSecondary(R.string.message_file_backup_error));
	}

	public RecyclerView.Adapter createAdapter(RecyclerSheet activity) {
		if (builder == null) {
			builder = new BackupAdapterBuilder();
		}

		return builder.build(activity);
	}

	@Override
	public void onItemClick(View v, ItemAdapter.Item d, int i) {
		Options s = new Options(996)
				.withPayload(items.get(i));
		pendingEvents.setValue(s);
	}

	@Override
	public void onItemLongClick(View v, ItemAdapter.Item d, int i) {
		position = i;
		selected = items.get(i);
		RecyclerSheet.show((FragmentActivity) v.getContext());
	}

	@Override
	List<DeviceProfile> loadItems() {
		if (items == null) {
			// Sorted only when freshly loaded; a cached list keeps its order until reload.
			items = repository.listSystemLayouts();
			sortByName(items);
		}

		return items;
	}

	/**
	 * Uses the row from the last long press. 200 means success; other codes emit Options(998) and
	 * leave the list alone.
	 */
	public void deleteSelected() {
		int result = repository.deleteLayout(selected);
		if (result != 200) {
			pendingEvents.setValue(new Options(998));
		} else {
			items.remove(position);
			itemTypes.d(position);

			// The removed position is passed on so the displayed list can drop that row.
			pendingEvents.setValue(new Options(999, position));
		}
	}

	@Override
	public String getPath() {
		return "/system/usr/keylayout";
	}

	@Override
	public void reload() {
		items = null;
	}

	/**
	 * If an IOException is thrown, ok stays 0 and the error message is shown.
	 */
	public void backupSelected() {
		int ok = 0;
		try {
			ok = repository.forceRestoreFromBackup(selected);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (ok != 200) {
			showBackupError();
		} else {
			showBackupSuccess();
		}
	}

	private class BackupAdapterBuilder implements ItemAdapter.ClickListener {

		SparseArrayCompat<ItemAdapter.Item> menuItems = new SparseArrayCompat<>();
		SparseArrayCompat<ItemAdapter.Creator> menuCreators = new SparseArrayCompat<>();

		public RecyclerView.Adapter build(RecyclerSheet parent) {
			menuItems.clear();
			menuCreators.clear();

			// Keys run 0, 1, 2 in insertion order, which matches the cases in onItemClick.
			menuItems.c(menuItems.size(), new MenuTitleItem(selected.name));
			menuItems.c(menuItems.size(),
					new FileMenuItem(parent, R.string.item_menu_delete, R.drawable.vd_file_delete));

			menuItems.c(menuItems.size(),
					new FileMenuItem(parent, R.string.item_menu_make_backup, R.drawable.vd_file_backup));

			MenuTitleItem.register(menuCreators, this);
			FileMenuItem.register(menuCreators, this);

			return new ItemAdapter(menuItems, menuCreators);
		}

		@Override
		public void onItemClick(View v,
								ItemAdapter.Item d,
								int i) {
			// Index 0 is the title row and is ignored. Unlike the rename list, these actions run
			// at once, not through handler.
			switch (i) {
				case 1:
					Options show = new Options(997)
							.withTitle(selected.name);
					pendingEvents.setValue(show);

					break;

				case 2:
					int ok = 0;
					try {
						ok = repository.restoreFromBackup(selected);
					} catch (IOException e) {
						e.printStackTrace();
					}
					// 200 means success and 201 emits Options(301). Any other value, including 0
					// left by an IOException, shows the error.
					if (ok == 200) {
						showBackupSuccess();
					} else if (ok != 201) {
						showBackupError();
					} else {
						pendingEvents.setValue(new Options(301));
					}

					break;
			}
		}

		@Override
		public SparseArrayCompat<? extends ItemAdapter.Item> getItems() {
			return menuItems;
		}
	}

}
