package ru.talnelor.gamepadtester.arch.viewmodels;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.io.File;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.data.files.ConfigFile;

/**
 * progress is 0 after construction, 1 when a move starts and 2 when the thread finishes.
 */
public class MoveOldBackupsViewModel extends ViewModel {

    public  MutableLiveData<Integer> progress = new MutableLiveData<>();

    public MoveOldBackupsViewModel() {

        this.progress.b(0);
    }

    public void moveBackups(List<ConfigFile> dirFiles) {
        progress.a(1);

        new MoveBackupsThread(dirFiles, progress).start();
    }

    /**
     * Runs on its own thread. A failed rename is skipped without notice, and 2 is still reported
     * even if some files were not moved.
     */
    public static class MoveBackupsThread extends Thread {
        List<ConfigFile> backups;
        MutableLiveData<Integer> progress;

        public MoveBackupsThread(List<ConfigFile> backups, MutableLiveData<Integer> progress) {

            this.backups = backups;
            this.progress = progress;
        }

        @Override
        public void run() {

            File backupDir = App.getInstance().getRepository().getBackupDirectory();

            // Move each file into the backup directory, replacing any existing copy
            for (ConfigFile file : backups) {

                File from = new File(file.path);
                File to = new File(backupDir, file.name);

                if (to.exists()) {
                    to.delete();
                }
                if (from.renameTo(to)) {
                    new File(file.path).delete();
                }
            }
            progress.a(2);
        }
    }
}
