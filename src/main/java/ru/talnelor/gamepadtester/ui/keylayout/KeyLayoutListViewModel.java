/*
 * Presents the layouts in the temp folder as a list. A tap emits an open event with the layout as
 * payload. A long press records the selection and opens a bottom sheet offering delete and "use
 * this layout". Results travel to the view as OptionsBuilder events: through stateEvents (996
 * open, 997 confirm delete, 998 delete failed, 999 deleted) or through events (201 or 202 after
 * use).
 */
package ru.talnelor.gamepadtester.ui.keylayout;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import java.util.List;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.items.FileMenuItem;
import ru.talnelor.gamepadtester.ui.items.TitleMenuItem;
import ru.talnelor.gamepadtester.util.OptionsBuilder;
import ru.talnelor.gamepadtester.view.sheet.RecyclerSheet;

public class KeyLayoutListViewModel extends FileListPresenter {
    
    /**
     * The long-press position and entry, read later by the menu actions and by
     * deleteSelectedLayout.
     */
    int selectedIndex;
    FileEntry selectedItem;
    /**
     * Cached list; null means the next loadItems reads the folder again.
     */
    List<FileEntry> layouts = null;
    KeyLayoutItemMenu itemMenu = null;
    
    
    @Override
    public String getPath() {
        // Reported path is the temp folder, matching the folder loadItems lists.
        return fileManager.getTempDir().getAbsolutePath();
    }
    
    @Override
    List<FileEntry> loadItems() {
        // The folder is read only when the cache is empty, but the list is sorted in place on
        // every call.
        if (layouts == null) {
            layouts = fileManager.listTempLayouts();
        }
        sortItems(layouts);
        return layouts;
    }
    
    /**
     * On success the entry is removed at the same index from both layouts and items, so the two
     * stay aligned, and the index goes out with 999. Any non-200 code emits 998 and changes
     * nothing.
     */
    public void deleteSelectedLayout() {
        int result = fileManager.deleteLayout(selectedItem);
        if (result != 200) {
            stateEvents.setValue(new OptionsBuilder(998));
            return;
        }
        layouts.remove(selectedIndex);
        items.removeAt(selectedIndex);
        stateEvents.setValue(new OptionsBuilder(999, selectedIndex));
    }
    

    @Override
    public void onItemLongClick(View v, EntityAdapter.ViewTypedItem item, int position) {
        // The selection must be stored before the sheet opens, because buildMenu takes its title
        // from selectedItem.
        selectedIndex = position;
        selectedItem = layouts.get(position);
        RecyclerSheet.show((FragmentActivity)v.getContext());
    }
    
    @Override
    public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int position) {
        OptionsBuilder event = new OptionsBuilder(996);
        event.withPayload(layouts.get(position));
        stateEvents.setValue(event);
    }
    
    @Override
    public void refresh() {
        // Only drops the cache; nothing is reloaded until loadItems runs again.
        layouts = null;
    }
    
    public RecyclerView.Adapter createAdapter(RecyclerSheet sheet) {
        // The menu object is created once and reused, while buildMenu refills its items on every
        // call.
        if (itemMenu == null) itemMenu = new KeyLayoutItemMenu();
        return itemMenu.buildMenu(sheet);
    }
    
    private class KeyLayoutItemMenu implements EntityAdapter.ItemClickListener {
    
        SparseArrayCompat<EntityAdapter.ViewTypedItem> itemsSource = new SparseArrayCompat<EntityAdapter.ViewTypedItem>();
        SparseArrayCompat<EntityAdapter.ViewHolderFactory> factories = new SparseArrayCompat<EntityAdapter.ViewHolderFactory>();
    
    
        // asks for confirmation before deleting the selected layout
        Runnable confirmDeleteRunnable = new Runnable(){
            @Override
            public void run() {
                OptionsBuilder event = new OptionsBuilder(997);
                event.withLabel(selectedItem.name);
                stateEvents.setValue(event);
            }
        };
        // copies the selected layout into the system layout directory
        Runnable useLayoutRunnable = new Runnable(){
            @Override
            public void run() {
                int result = fileManager.useLayout(selectedItem);
                if (result != 200) {
                    events.postValue(new OptionsBuilder(201, R.string.dialog_error_title, R.string.message_file_use_this_kl_error));
                } else {
                    events.postValue(new OptionsBuilder(202, R.string.message_file_use_this_kl_ok));
                }
            }
        };
    
    
        @Override
        public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
            return itemsSource;
        }
    
        @Override
        public void onItemClick(View v, EntityAdapter.ViewTypedItem item, int position) {
            // position 0 is the title, 1 is delete, 2 is use this layout
            switch (position) {
                case 1:
                    // The 50 ms delay lets the sheet's own click handling finish before the action
                    // runs.
                    handler.postDelayed(confirmDeleteRunnable, 50);
                    break;
                case 2:
                    handler.postDelayed(useLayoutRunnable, 50);
                    break;
            }
        }
    
        public RecyclerView.Adapter buildMenu(RecyclerSheet sheet) {
            itemsSource.clear();
            factories.clear();
    
            // Keys are appended as 0, 1 and 2, matching the positions handled in onItemClick.
            itemsSource.append(itemsSource.size(), new TitleMenuItem(selectedItem.name));
            itemsSource.append(itemsSource.size(), new FileMenuItem(sheet, R.string.item_menu_delete, R.drawable.vd_file_delete));
            itemsSource.append(itemsSource.size(), new FileMenuItem(sheet, R.string.item_menu_use_this_kl, R.drawable.vd_file));
    
            TitleMenuItem.registerFactory(factories, this);
            FileMenuItem.registerFactory(factories, this);
    
            return new EntityAdapter(itemsSource, factories);
        }
    }
    
}
