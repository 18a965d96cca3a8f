/*
 * Moves files into the backup directory on a background thread and reports progress through
 * LiveData. The value is 0 before any move, 1 once a move starts, and 2 after the thread has gone
 * through the list.
 */
package ru.talnelor.gamepadtester.files.lists;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.List;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.files.FileEntry;

public class MoveViewModel extends ViewModel {

	public final MutableLiveData<Integer> progress;

	{
		progress = new MutableLiveData<>();
		progress.setValue(0);
	}

	public void moveFiles(List<FileEntry> files) {
		progress.postValue(1);
		new MoveThread(files, progress).start();
	}

	public static class MoveThread extends Thread {
		/**
		 * The thread reads this list while it runs, so the caller should leave it unchanged until
		 * progress is 2.
		 */
		List<FileEntry> files;
		MutableLiveData<Integer> progress;

		public MoveThread(List<FileEntry> files, MutableLiveData<Integer> progress) {
			this.files = files;
			this.progress = progress;
		}

		@Override
		public void run() {
			File dest = App.getInstance().getFileManager().getBackupDir();
			for (FileEntry file : files) {
				File sourceLayout = new File(file.path);
				File backupLayout = new File(dest, file.name);

				if (backupLayout.exists()) {
					backupLayout.delete();
				}
				if (sourceLayout.renameTo(backupLayout)) {
					new File(file.path).delete();
				}
			}
			// 2 is posted after the loop whether or not each rename succeeded.
			progress.postValue(2);
		}
	}
}
