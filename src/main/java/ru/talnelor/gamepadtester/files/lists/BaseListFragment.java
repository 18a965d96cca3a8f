package ru.talnelor.gamepadtester.files.lists;

import android.os.Handler;

import androidx.collection.SparseArrayCompat;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.view.ItemAdapter;
import ru.talnelor.gamepadtester.layout.LayoutManager;
import ru.talnelor.gamepadtester.layout.model.DeviceProfile;
import ru.talnelor.gamepadtester.ui.filelist.FileList.ListViewModel;
import ru.talnelor.gamepadtester.ui.axisitem.AxisItemViewModel;

/**
 * Shared base for the profile lists. Row i of the adapter always shows the name of
 * loadItems().get(i).
 */
public abstract class BaseListFragment extends ListViewModel implements ItemAdapter.LongClickListener {

	protected ItemAdapter adapter;
	protected LayoutManager repository;

	Handler handler = new Handler();

	{
		// Runs at construction, so App.getInstance() must already be available when any list is
		// created.
		repository = App.getInstance().getLayoutManager();
	}

	/**
	 * Sorts the list in place, ignoring case, so "abc" and "ABC" compare equal; every name must be
	 * non-null.
	 */
	public void sortByName(List<DeviceProfile> files) {
		Collections.sort(files, new Comparator<DeviceProfile>() {
			public int compare(DeviceProfile o1, DeviceProfile o2) {
				return o1.name.compareToIgnoreCase(o2.name);
			}
		});
	}

	abstract List<DeviceProfile> loadItems();

	@Override
	public ItemAdapter getAdapter() {
		// Both maps are cleared and rebuilt on each call, and the adapter field is replaced by a
		// fresh instance.
		itemTypes.clear();
		holderFactories.clear();

		List<DeviceProfile> files = loadItems();

		for (int i = 0; i < files.size(); i++) {
			AxisItemViewModel m = new AxisItemViewModel(files.get(i).name);
			itemTypes.c(i, m);
		}

		AxisItemViewModel.registerViewType(holderFactories, this);

		return adapter = new ItemAdapter(itemTypes, holderFactories);
	}

	@Override
	public SparseArrayCompat<? extends ItemAdapter.Item> getItems() {
		return itemTypes;
	}
}
