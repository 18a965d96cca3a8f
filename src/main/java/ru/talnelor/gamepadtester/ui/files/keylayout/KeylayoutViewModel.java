/*
 * Shows the system key layouts in a RecyclerView and turns a tap on a row into a NavigateTo event
 * carrying that file's path. refresh reloads the FileEntry list from FileManager and sorts it. It
 * then rebuilds the items array that the adapter was built on, so the adapter sees the new rows
 * through that shared array. The key of each row equals the index of its file in files, and
 * onItemClick relies on that.
 */
package ru.talnelor.gamepadtester.ui.files.keylayout;

import android.app.Application;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.List;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.filelist.item.ListItem;

/**
 * The key layout files of the system folder as list rows; a tap opens the file in the viewer.
 */
public class KeylayoutViewModel extends BaseViewModel<KeylayoutEntity, KeylayoutState, KeylayoutEvent>
        implements EntityAdapter.ItemLongClickListener {

    private final FileManager fileManager = App.getInstance().getFileManager();
    /**
     * The adapter holds this same array, so refresh changes it in place and never replaces it.
     */
    private final SparseArrayCompat<EntityAdapter.ViewTypedItem> items = new SparseArrayCompat<>();
    private final SparseArrayCompat<EntityAdapter.ViewHolderFactory> factories = new SparseArrayCompat<>();
    private final EntityAdapter adapter = new EntityAdapter(items, factories);
    private List<FileEntry> files = new ArrayList<>();

    public KeylayoutViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "keylayout_entity", KeylayoutState.Idle.INSTANCE);
        // Registers the row view type with this view model as its click listener before the
        // adapter binds any row.
        ListItem.registerViewType(factories, this);
    }

    @Override
    public KeylayoutEntity getNewEntity() {
        return new KeylayoutEntity();
    }

    @Override
    public void onCreateView() {
        // Sent on every created view, so a view made again asks for its banner again.
        sendEvent(KeylayoutEvent.ShowAdMobBanner.INSTANCE);
    }

    public EntityAdapter getAdapter() {
        return adapter;
    }

    /**
     * Reads the folder again, sorted by name ignoring case.
     */
    public void refresh() {
        files = fileManager.listSystemLayouts();
        // Example: "b.kl" and "A.kl" become "A.kl" and "b.kl". The rows are built only after
        // sorting, so row i shows files.get(i).
        files.sort((first, second) -> first.name.compareToIgnoreCase(second.name));
        items.clear();
        for (int index = 0; index < files.size(); index++) {
            items.put(index, new ListItem(files.get(index).name));
        }
        // The adapter is told after the whole array is rebuilt, so it never binds rows from a
        // half-filled array.
        adapter.notifyDataSetChanged();
    }

    @Override
    public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
        return items;
    }

    @Override
    public void onItemClick(View view, EntityAdapter.ViewTypedItem item, int position) {
        // position indexes files directly. This holds because refresh puts files.get(i).name under
        // key i.
        sendEvent(new KeylayoutEvent.NavigateTo(files.get(position).path));
    }

    @Override
    public void onItemLongClick(View view, EntityAdapter.ViewTypedItem item, int position) {
    }
}
