/*
 * Moves the given files into the file manager's backup directory on a worker thread and reports
 * progress through an Integer LiveData. The value is 0 after construction, 1 once moveBackups is
 * called, and 2 when the thread has gone through every file.
 */
package ru.talnelor.gamepadtester.arch.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.files.FileEntry;

public class MoveOldBackupsViewModel extends ViewModel {

    public  MutableLiveData<Integer> progress = new MutableLiveData<>();

    public MoveOldBackupsViewModel() {

        this.progress.setValue(0);
    }

    public void moveBackups(List<FileEntry> dirFiles) {
        // Posted before the thread starts; run later posts 2, and both arrive on the main thread.
        progress.postValue(1);

        new MoveBackupsThread(dirFiles, progress).start();
    }

    public static class MoveBackupsThread extends Thread {
        List<FileEntry> backups;
        MutableLiveData<Integer> progress;

        public MoveBackupsThread(List<FileEntry> backups, MutableLiveData<Integer> progress) {

            this.backups = backups;
            this.progress = progress;
        }

        @Override
        public void run() {

            File backupDir = App.getInstance().getFileManager().getBackupDir();

            // Move each file into the backup directory, replacing any existing copy
            for (FileEntry file : backups) {

                File from = new File(file.path);
                File to = new File(backupDir, file.name);

                // A file of the same name in the backup directory is deleted first, so the moved
                // file replaces it.
                if (to.exists()) {
                    to.delete();
                }
                if (from.renameTo(to)) {
                    new File(file.path).delete();
                }
            }
            // 2 is posted once the loop ends, whatever each rename returned.
            progress.postValue(2);
        }
    }
}
