/*
 * Lists the key layout files of one of three folders and lets the screen open, rename and delete
 * them. The folder index lives in BackupState, and updateList reads that folder through
 * FileManager, sorts it and rebuilds the adapter's sparse item array with keys equal to list
 * positions, so a click position indexes straight into files. Rename and delete change the disk
 * and then list again; refresh asks for storage access the first time before listing.
 */
package ru.talnelor.gamepadtester.ui.files.backup;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.belvetro.libmvi.BaseViewModel;
import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.appresources.view.EntityAdapter;
import ru.talnelor.gamepadtester.core.FileManager;
import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.ui.filelist.item.ListItem;

/**
 * The files of the chosen folder (backup, temp or the system key layouts) as list rows: a tap
 * opens the file, a long press offers rename and delete.
 */
public class BackupViewModel extends BaseViewModel<BackupEntity, BackupState, BackupEvent>
        implements EntityAdapter.ItemLongClickListener {

    private final FileManager fileManager = App.getInstance().getFileManager();
    /**
     * Rows keyed 0 to n-1, matching indexes in files.
     */
    private final SparseArrayCompat<EntityAdapter.ViewTypedItem> items = new SparseArrayCompat<>();
    private final SparseArrayCompat<EntityAdapter.ViewHolderFactory> factories = new SparseArrayCompat<>();
    private final EntityAdapter adapter = new EntityAdapter(items, factories);
    private List<FileEntry> files = new ArrayList<>();
    /**
     * Held per view model, so the request is made at most once while it lives.
     */
    private boolean storageAsked;

    public BackupViewModel(Application application, SavedStateHandle stateHandle) {
        super(application, stateHandle, "backup_entity", new BackupState(0));
        // Registers the row view type with this view model as the listener for taps and long
        // presses.
        ListItem.registerViewType(factories, this);
    }

    @Override
    public BackupEntity getNewEntity() {
        return new BackupEntity();
    }

    @Override
    public void onCreateView() {
        sendEvent(BackupEvent.ShowBannerAd.INSTANCE);
    }

    public EntityAdapter getAdapter() {
        return adapter;
    }

    public String[] getFolders() {
        return new String[]{
                getApplication().getString(R.string.main_item_list_backup),
                getApplication().getString(R.string.main_item_list_temp),
                getApplication().getString(R.string.main_item_list_devices)};
    }

    public int getSelectedFolderIndex() {
        return getState().getFolderIndex();
    }

    public void selectFolder(int index) {
        setState(new BackupState(index));
        updateList();
    }

    private File getFolder() {
        // Index 1 is temp, 2 the system layouts, anything else the backup folder, the same order
        // as the labels of getFolders.
        switch (getSelectedFolderIndex()) {
            case 1:
                return fileManager.getTempDir();
            case 2:
                return fileManager.getSystemLayoutDir();
            default:
                return fileManager.getBackupDir();
        }
    }

    /**
     * Storage access is asked once; the list is read whatever the answer.
     */
    public void refresh() {
        if (!storageAsked) {
            storageAsked = true;
            // Android R and later check all-files access on the app folder, older versions the
            // read permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager(fileManager.getAppDir())) {
                    sendEvent(BackupEvent.RequestStorageAccess.INSTANCE);
                    // Returns without listing; the next refresh, with storageAsked set, lists
                    // whatever the answer was.
                    return;
                }
            } else if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                sendEvent(BackupEvent.RequestReadPermission.INSTANCE);
                return;
            }
        }
        updateList();
    }

    /**
     * Reads the folder again, sorted by name ignoring case.
     */
    public void updateList() {
        files = fileManager.listLayouts(getFolder());
        // Example: names b, A, c become A, b, c.
        files.sort((first, second) -> first.name.compareToIgnoreCase(second.name));
        // Cleared first, so rows left from a longer previous list do not survive.
        items.clear();
        for (int index = 0; index < files.size(); index++) {
            items.put(index, new ListItem(files.get(index).name));
        }
        adapter.notifyDataSetChanged();
    }

    public String getFileName(int position) {
        return files.get(position).name;
    }

    @Override
    public SparseArrayCompat<? extends EntityAdapter.ViewTypedItem> getItems() {
        return items;
    }

    @Override
    public void onItemClick(View view, EntityAdapter.ViewTypedItem item, int position) {
        sendEvent(new BackupEvent.OpenFile(files.get(position).path));
    }

    @Override
    public void onItemLongClick(View view, EntityAdapter.ViewTypedItem item, int position) {
        // Kept for the delete confirmation, which names no file.
        getEntity().setSelectedIndex(position);
        sendEvent(new BackupEvent.ShowFileActions(files.get(position).name, position));
    }

    /**
     * The new name follows the key layout name rule and must not be taken in the folder.
     */
    public void renameFile(String oldName, String newName) {
        String name = FileManager.normalizeLayoutName(newName);
        // Both names are resolved in the folder shown now; oldName is taken as given, the new one
        // after normalizing.
        File source = new File(getFolder(), oldName);
        File target = name == null ? null : new File(getFolder(), name);
        // Refused when the name cannot be normalized, the target already exists or File.renameTo
        // fails; the list is then left as it was.
        if (target == null || target.exists() || !source.renameTo(target)) {
            sendEvent(new BackupEvent.RenameError(oldName));
            return;
        }
        updateList();
    }

    public void deleteFile() {
        int position = getEntity().getSelectedIndex();
        // The index stored by the last long press picks the file; any code but 200 counts as
        // failure and leaves the list unchanged.
        if (fileManager.deleteLayout(files.get(position)) != 200) {
            sendEvent(BackupEvent.DeleteError.INSTANCE);
            return;
        }
        // Cleared after a successful delete, before the list is read again.
        getEntity().setSelectedIndex(-1);
        updateList();
    }
}
