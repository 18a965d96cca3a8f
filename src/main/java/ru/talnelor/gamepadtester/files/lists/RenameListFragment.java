package ru.talnelor.gamepadtester.files.lists;

import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.Options;
import ru.talnelor.gamepadtester.appresources.view.ItemAdapter;
import ru.talnelor.gamepadtester.layout.model.DeviceProfile;
import ru.talnelor.gamepadtester.ui.dialog.RecyclerSheet;
import ru.talnelor.gamepadtester.ui.filemenu.FileMenuItem;
import ru.talnelor.gamepadtester.ui.filemenu.MenuTitleItem;

public class RenameListFragment extends BaseListFragment {

	private static final String TAG = "a";
	List<DeviceProfile> items = null;
	DeviceProfile selected;
	RenameAdapterBuilder builder = null;
	int position;

	public RecyclerView.Adapter createAdapter(RecyclerSheet activity) {
		if (builder == null) {
			builder = new RenameAdapterBuilder();
		}

		return builder.build(activity);
	}

	@Override
	public void onItemClick(View v, ItemAdapter.Item d, int i) {
		// Row i shows items.get(i), because getAdapter builds row i from loadItems in the same
		// order.
		Options s = new Options(996)
				.withPayload(items.get(i));
		pendingEvents.setValue(s);
	}

	@Override
	public void onItemLongClick(View v, ItemAdapter.Item d, int i) {
		// selected and position must be set before the sheet opens, because the menu's title and
		// the later actions read them.
		position = i;
		selected = items.get(i);
		RecyclerSheet.show((FragmentActivity) v.getContext());
	}

	@Override
	List<DeviceProfile> loadItems() {
		if (items == null) {
			items = repository.listBackupLayouts();
		}

		// Unlike the backup list, this sorts on every call, including when the cached list is
		// reused.
		sortByName(items);

		return items;
	}

	/**
	 * Acts on the row from the last long press. 200 means success; any other code emits
	 * Options(998) and leaves the list untouched.
	 */
	public void deleteSelected() {
		int result = repository.deleteLayout(selected);
		if (result != 200) {
			pendingEvents.setValue(new Options(998));
		} else {
			items.remove(position);
			itemTypes.d(position);

			// Carries the removed position so the displayed list can drop that row.
			pendingEvents.setValue(new Options(999, position));
		}
	}

	@Override
	public String getPath() {
		return repository.getBackupDir().getAbsolutePath();
	}

	@Override
	public void reload() {
		// Drops the cache; the next loadItems fetches the list from the repository again.
		items = null;
	}

	private class RenameAdapterBuilder implements ItemAdapter.ClickListener {

		SparseArrayCompat<ItemAdapter.Item> menuItems = new SparseArrayCompat<>();
		SparseArrayCompat<ItemAdapter.Creator> menuCreators = new SparseArrayCompat<>();

		Runnable renameAction = new Runnable() {
			@Override
			public void run() {
				Options show = new Options(997)
						.withTitle(selected.name);
				pendingEvents.setValue(show);
			}
		};

		/**
		 * Despite its name, this calls installToSystem on the selected profile and posts
		 * Options(203, 302) on 200, otherwise Options(202, 303).
		 */
		Runnable deleteAction = new Runnable() {
			@Override
			public void run() {
				int ok = repository.installToSystem(selected);
				if (ok != 200) {
					events.postValue(new Options(202, 303));
				} else {
					events.postValue(new Options(203, 302));
				}
			}
		};

		public RecyclerView.Adapter build(RecyclerSheet parent) {
			// Each entry is keyed by the current size, starting from 0 after clear(): 0 is the
			// title, then 1 and 2 are the two FileMenuItems in the order added.
			menuItems.clear();
			menuCreators.clear();

			menuItems.c(menuItems.size(), new MenuTitleItem(selected.name));
			menuItems.c(menuItems.size(),
					new FileMenuItem(parent, R.string.item_menu_delete, R.drawable.vd_file_delete));

			menuItems.c(menuItems.size(),
					new FileMenuItem(parent, R.string.item_menu_make_restore, R.drawable.vd_file_restore));

			MenuTitleItem.register(menuCreators, this);
			FileMenuItem.register(menuCreators, this);

			return new ItemAdapter(menuItems, menuCreators);
		}

		@Override
		public void onItemClick(View v,
								ItemAdapter.Item d,
								int i) {
			// Index 0 is the title row and does nothing. Actions are deferred by 50 ms on handler
			// rather than run inside the click callback.
			switch (i) {
				case 1:
					handler.postDelayed(renameAction, 50);
					break;

				case 2:
					handler.postDelayed(deleteAction, 50);
					break;
			}
		}

		@Override
		public SparseArrayCompat<? extends ItemAdapter.Item> getItems() {
			return menuItems;
		}
	}

}
