/*
 * Manages key layout (.kl) files: it lists them, backs them up, deletes them, and installs them
 * into the system layout directory, and it reads the kernel's input device list. Plain file I/O is
 * used where it is enough, and a root shell through FileTools takes over where it is not.
 * Synchronous operations return HTTP-like status codes (200 for success, 4xx and 5xx for
 * failures). Installation runs on an InstallThread and reports its code to a Handler as the
 * empty-message what value. All working folders hang off getAppDir(), which is rebuilt from
 * external storage on every call.
 */
package ru.talnelor.gamepadtester.core;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

import ru.talnelor.gamepadtester.files.FileEntry;
import ru.talnelor.gamepadtester.libroot.tools.FileTools;
import ru.talnelor.gamepadtester.root.shell.ShellCommand;
import ru.talnelor.gamepadtester.root.shell.ShellException;
import ru.talnelor.gamepadtester.root.shell.ShellSession;

public class FileManager {

    /**
     * Get access to file manager instance
     */
    public interface FileManagerProvider {
        FileManager getFileManager();
    }
    

    /**
     * Receives each output line together with the command id, or -1 together with the exception
     * text when the shell could not be used.
     */
    public interface LineCallback {
        void onLine(int result, String line);
    }
    
    
    Application application;
    /**
     * Creates the backup and temp folders under the app folder; mkdirs results are ignored, and
     * folders that already exist are left as they are.
     */
    public FileManager(Application application) {
        this.application = application;
        // ensure our dirs created
        new File(getAppDir(), "backup").mkdirs();
        new File(getAppDir(), "temp").mkdirs();
    }

    /**
     * Accepts a trimmed name with at most a trailing ".kl" and adds one if absent. Examples: " pad
     * " becomes "pad.kl", "pad.kl" stays, ".kl" gives null (index 0), "a.kl.bak" gives null (index
     * 1 is not length 8 - 3 = 5), and a blank name gives null. indexOf finds the first ".kl", so
     * "a.kl.kl" is also rejected.
     */
    public static String normalizeLayoutName(String name) {
        if (name == null)
            return null;
        String layoutName = name.trim();
        if (layoutName.length() < 1)
            return null;
        int index = layoutName.indexOf(".kl");
        if (index == 0)
            return null;
        if (index == -1)
            layoutName += ".kl";
        else if (index != layoutName.length() - 3)
            return null;
        return layoutName;
    }

    // wraps a value in single quotes so the shell treats it as one literal argument
    private static String shellQuote(String value) {
        // Each embedded quote is closed, escaped and reopened, e.g. it's becomes 'it'\''s', so
        // spaces and quotes in paths cannot split or end the argument.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Returns 401 when the source is not an existing regular file, 400 when the destination exists
     * but is not a regular file, 403 when an existing destination cannot be deleted, 405 when the
     * copy fails, and 200 otherwise.
     */
    private int copyLayoutFile(File src, File dst) {
        if (!src.isFile() || !src.exists()) {
            return 401;
        }
        if (dst.exists() && !dst.isFile()) {
            return 400;
        }
        // An existing destination file is removed before the copy, so a failure here stops the
        // operation before anything is copied.
        if (dst.exists() && !FileTools.deleteFile(dst.getAbsolutePath(), true))
                return 403;
        if (!FileTools.copyFile(src.getAbsolutePath(), dst.getAbsolutePath(), true, true))
                return 405; // failed to copy
        return 200;
    }

    /**
     * Writes directly only when the entry's path contains the temp folder's absolute path as a
     * substring; otherwise returns false so the caller can try the next route.
     */
    private boolean writeIfInTempDir(FileEntry src, String layoutData) throws IOException {
        if (src.path.contains(getTempDir().getAbsolutePath()))
            return FileIo.writeText(src.toFile(), layoutData);
        return false;
    }

    private boolean writeIfInBackupDir(FileEntry src, String layoutData) throws IOException {
        if (src.path.contains(getBackupDir().getAbsolutePath()))
            return FileIo.writeText(src.toFile(), layoutData);
        return false;
    }

    /**
     * Root counts as usable only when it is both available on the device and granted to the app.
     */
    public boolean hasRoot() {
        return FileTools.isRootAvailable() && FileTools.isAccessGiven();
    }

    /**
     * True for any path containing the app folder's path, and for every path at all while root is
     * usable.
     */
    public boolean isInAppDir(String fileName) {
        if (fileName.contains(getAppDir().getAbsolutePath()))
            return true;
        return hasRoot();
    }

    /**
     * The entry's name is normalized in place, so the caller's FileEntry is changed. An invalid
     * name is reported as 409 without starting a thread.
     */
    public void installLayout(Handler handler, FileEntry file, String data) {
        file.name = normalizeLayoutName(file.name);
        if (file.name == null) {
            handler.sendEmptyMessage(409);
            return;
        }
        new InstallThread(handler, file, data).start();
    }

    /**
     * A file that does not exist counts as deleted (200). A plain delete is tried first and a root
     * delete second, and 400 is returned only when both fail.
     */
    public int deleteLayout(FileEntry entry) {
        File file = new File(entry.path);
        if (!file.exists()) {
            return 200;
        }
        if (file.delete()) {
            return 200;
        }
        // Root version
        if (FileTools.isRootAvailable() &&
            FileTools.isAccessGiven() &&
            FileTools.deleteFile(file.getAbsolutePath(), true)) {
            return 200;
        }
        return 400;
    }
    
    /**
     * Reads the kernel's input device list straight from procfs, without a shell.
     */
    public String readInputDevices() throws IOException {
        File file = new File("/proc/bus/input/devices");
        return FileIo.readText(file);
    }
    
    
    /**
     * Runs cat through a non-root shell with a 20000 ms timeout and forwards every output line to
     * the callback. Any of the three shell failures arrives as a single -1 line holding the
     * exception text.
     */
    public void readDeviceList(final LineCallback callback) {
        try {
            ShellSession shell = FileTools.getShell(false, 20000);
            shell.add(new ShellCommand(0, new String[]{"cat /proc/bus/input/devices"}) {
                @Override
                public void onOutput(int cmd, String line) {
                    super.onOutput(cmd, line);
                    callback.onLine(cmd, line);
                }
            });
            shell.close();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onLine(-1, e.toString());
        } catch (TimeoutException e) {
            e.printStackTrace();
            callback.onLine(-1, e.toString());
        } catch (ShellException e) {
            e.printStackTrace();
            callback.onLine(-1, e.toString());
        }
    
    }

    public File getBackupDir() {
        return new File(getAppDir(), "backup");
    }
    
    public File getSystemLayoutDir() {
        return new File("/system/usr/keylayout");
    }
    
    public File getTempDir() {
        return new File(getAppDir(), "temp");
    }
    
    
    /**
     * A missing folder is created and reported as empty. A null listing, which File.listFiles
     * returns for unreadable folders, also gives an empty list. Subfolders are included, and the
     * order is whatever the file system returns.
     */
    public List<FileEntry> listLayouts(File dir) {
        List<FileEntry> list = new ArrayList<>();
        if (!dir.exists()) {
            dir.mkdirs();
            return list;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(new FileEntry(file.getName(), file.getAbsolutePath()));
            }
        }
        return list;
    }
    
    public List<FileEntry> listBackupLayouts() {
        return listLayouts(getBackupDir());
    }
    
    public List<FileEntry> listSystemLayouts() {
        return listLayouts(getSystemLayoutDir());
    }
    
    public List<FileEntry> listTempLayouts() {
        return listLayouts(getTempDir());
    }
    
    File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }
    
    /**
     * Built fresh on each call, so the result follows the current external storage root.
     */
    public File getAppDir() {
        return new File(getExternalStorageDir(), "GamepadTester");
    }

    /**
     * The files and folders the app keeps in its folder (the backup and temp folders among them),
     * by name.
     */
    public List<File> listFiles() {
        File[] files = getAppDir().listFiles();
        // listFiles returns null when the folder is missing or unreadable. Files sort by their
        // path strings.
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        Collections.sort(list);
        return list;
    }
    
    /**
     * Never overwrites: an existing backup with the same name gives 201. Otherwise the source is
     * read whole and written, giving 200 or 400. Read or write IOExceptions propagate to the
     * caller.
     */
    public int backupLayout(FileEntry entry) throws IOException {
        File dir = getBackupDir();
        File file = new File(dir, entry.name);
        if (file.exists()) {
            return 201;
        }
        String layoutData = FileIo.readText(new File(entry.path));
        if (FileIo.writeText(file, layoutData)) {
            return 200;
        }
        return 400;
    }

    /**
     * Same as backupLayout, except that an existing backup is deleted first (403 if that fails)
     * and a write failure gives 405.
     */
    public int overwriteLayout(FileEntry entry) throws IOException {
        File dir = getBackupDir();
        File file = new File(dir, entry.name);
        if (file.exists())
            if (!file.delete())
                return 403;
        String layoutData = FileIo.readText(new File(entry.path));
        if (FileIo.writeText(file, layoutData))
            return 200;
        return 405;
    }

    /**
     * Copies the entry into the system layout folder under its own name; the status codes come
     * from copyLayoutFile.
     */
    public int restoreLayout(FileEntry src) {
        File file = new File("/system/usr/keylayout", src.name);
        return copyLayoutFile(new File(src.path), file);
    }

    /**
     * Unlike installLayout, neither normalizes nor checks the entry's name before starting the
     * thread.
     */
    public void installLayoutAsync(Handler handler, FileEntry file, String data) {
        new InstallThread(handler, file, data).start();
    }

    public int useLayout(FileEntry src) {
        File file = new File("/system/usr/keylayout", src.name);
        return copyLayoutFile(new File(src.path), file);
    }
    
    
    /**
     * Tries, in order, a direct write for entries inside the temp or backup folders. Otherwise it
     * stages the content and runs, one at a time through a root shell: remount /system read-write,
     * remove the target, copy, chmod, remount read-only. Exactly one result code goes to the
     * handler, except when the thread is interrupted.
     */
    public class InstallThread extends Thread {
    
        String content;
        FileEntry layout;
        Handler handler;
    
        public InstallThread(Handler handler, FileEntry layout, String content) {
            this.handler = handler;
            this.layout = layout;
            this.content = content;
        }
    
        /**
         * Shared by the shell callbacks and this thread. Each callback stores its exit code under
         * the lock and notifies. The waiting loop checks its field under the same lock, so a
         * notify that fires before wait() is not lost.
         */
        private Object lock = new Object();
    
        // 666 means the command has not completed yet
        volatile int RemountReadWriteResult = 666;
        volatile int RemountReadOnlyResult = 666;
        volatile int RemoveResult = 666;
        volatile int CopyResult = 666;
        volatile int ChmodResult = 666;
    
        /**
         * The code travels as Message.what; the handler must know the codes used in run().
         */
        private void sendResult(int result) {
            handler.sendEmptyMessage(result);
        }
    
        @Override
        public void run() {
        
            // A null content is installed as an empty file.
            if (content == null)
                content = "";

            try {
                // The two direct-write routes need no root. An IOException is only logged and
                // falls through to the next route.
                if (writeIfInTempDir(layout, content)) {
                    sendResult(200);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (writeIfInBackupDir(layout, content)) {
                    sendResult(200);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Staging file in the temp folder, e.g. "pad.kl" becomes "pad.kl.temp".
            File file = new File(getTempDir(), layout.name + ".temp");
            int error;
            // A leftover staging file that cannot be removed ends the install with 404.
            if (file.isFile() && file.exists() && !file.delete()) {
                error = 404;
            } else {
                boolean status = false;
                try {
                    status = FileIo.writeText(file, content);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!status)
                    error = 407;
                else {
                    // A second copy, with the same file name, in the app's internal files folder;
                    // the root cp reads from this copy. A failure to write it is only logged.
                    File dst = new File(application.getFilesDir(), file.getName());
                    try {
                        FileIo.writeText(dst, content);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File target = layout.toFile();
                    Exception failure;
                    ShellSession shell = null;
                    try {
                        // Root shell with a 20000 ms timeout; the commands run strictly in
                        // sequence, each waiting for the previous exit code.
                        shell = FileTools.getShell(true, 20000);
                    
                        shell.add(new RemountReadWriteCommand() {
                            @Override
                            public void onCompleted(int cmd, int code) {
                                super.onCompleted(cmd, code);
                                synchronized (lock) {
                                    RemountReadWriteResult = code;
                                    lock.notify();
                                }
                            }
                        });
                        // The while loop also covers spurious wakeups: only a real exit code
                        // replaces the pending value.
                        synchronized (lock) {
                            while (RemountReadWriteResult == 666)
                                lock.wait();
                        }
                        // Each step has its own code: 500 for the read-write remount, 501 for
                        // remove, 502 for copy, 503 for chmod and 504 for the read-only remount.
                        // Every early exit closes the shell first.
                        if (RemountReadWriteResult != 0) {
                            shell.close();
                            sendResult(500);
                            return;
                        }
                        
                        shell.add(new RemoveCommand(target.getAbsolutePath()) {
                            @Override
                            public void onCompleted(int cmd, int code) {
                                super.onCompleted(cmd, code);
                                synchronized (lock) {
                                    RemoveResult = code;
                                    lock.notify();
                                }
                            }
                        });
                        synchronized (lock) {
                            while (RemoveResult == 666)
                                lock.wait();
                        }
                        if (RemoveResult != 0) {
                            shell.close();
                            sendResult(501);
                            return;
                        }
                        
                        shell.add(new CopyCommand(dst.getAbsolutePath(), target.getAbsolutePath()) {
                            @Override
                            public void onCompleted(int cmd, int code) {
                                super.onCompleted(cmd, code);
                                synchronized (lock) {
                                    CopyResult = code;
                                    lock.notify();
                                }
                            }
                        });
                        synchronized (lock) {
                            while (CopyResult == 666)
                                lock.wait();
                        }
                        if (CopyResult != 0) {
                            shell.close();
                            sendResult(502);
                            return;
                        }
                        
                        // Mode 666 leaves the installed layout readable and writable by every
                        // user.
                        shell.add(new ChmodCommand(target.getAbsolutePath()) {
                            @Override
                            public void onCompleted(int cmd, int code) {
                                super.onCompleted(cmd, code);
                                synchronized (lock) {
                                    ChmodResult = code;
                                    lock.notify();
                                }
                            }
                        });
                        synchronized (lock) {
                            while (ChmodResult == 666)
                                lock.wait();
                        }
                        if (ChmodResult != 0) {
                            shell.close();
                            sendResult(503);
                            return;
                        }
                    
                        shell.add(new RemountReadOnlyCommand() {
                            @Override
                            public void onCompleted(int cmd, int code) {
                                super.onCompleted(cmd, code);
                                synchronized (lock) {
                                    RemountReadOnlyResult = code;
                                    lock.notify();
                                }
                            }
                        });
                        synchronized (lock) {
                            while (RemountReadOnlyResult == 666)
                                lock.wait();
                        }
                        if (RemountReadOnlyResult != 0) {
                            shell.close();
                            sendResult(504);
                            return;
                        }
                        // Success path: closes the shell, drops the internal copy and reports 200.
                        shell.close();
                        dst.delete();
                        sendResult(200);
                        return;
                    } catch (IOException e) {
                        failure = e;
                    } catch (TimeoutException e) {
                        failure = e;
                    } catch (ShellException e) {
                        failure = e;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        if (shell != null)
                            shell.close();
                        return;
                    } finally {
                        // the staging copies are of no use once the shell is done
                        file.delete();
                        dst.delete();
                    }
                    failure.printStackTrace();
                    String msg = failure.getMessage();
                    // A message that mentions "su" together with "Error" or "error" is reported as
                    // 499; any other shell failure is reported as 400.
                    if (msg != null && msg.contains("su") && (msg.contains("Error") || msg.contains("error"))) {
                        sendResult(499); // no super user
                    } else {
                        sendResult(400);
                    }
                    return;
                }
            }
            // Reached only for 404 or 407, the failures that happen before the shell is started.
            sendResult(error);
        }
    }

    
    /**
     * Both paths are quoted. cp -f replaces an existing destination; the onOutput override only
     * delegates to the base class.
     */
    public class CopyCommand extends ShellCommand {
        public CopyCommand(String src, String dst) {
            super(0, new String[]{"cp -f " + shellQuote(src) + " " + shellQuote(dst)});
        }
    
        @Override
        public void onOutput(int cmd, String line) {
            super.onOutput(cmd, line);
        }
    }
    
    /**
     * rm -f does not fail when the target is already missing, so removing an absent layout still
     * gives exit code 0.
     */
    public class RemoveCommand extends ShellCommand {
        public RemoveCommand(String path) {
            super(0, new String[]{"rm -f " + shellQuote(path)});
        }
    
        @Override
        public void onOutput(int cmd, String line) {
            super.onOutput(cmd, line);
        }
    }
    
    public class ChmodCommand extends ShellCommand {
        public ChmodCommand(String path) {
            super(0, new String[]{"chmod 666 " + shellQuote(path)});
        }
    
        @Override
        public void onOutput(int cmd, String line) {
            super.onOutput(cmd, line);
        }
    }
    
    /**
     * Remounts the /system partition; the install needs it writable only between this command and
     * RemountReadOnlyCommand.
     */
    public class RemountReadWriteCommand extends ShellCommand {
        public RemountReadWriteCommand() {
            super(0, new String[]{"mount -o rw,remount /system"});
        }
    
        @Override
        public void onOutput(int cmd, String line) {
            super.onOutput(cmd, line);
        }
    }
    
    public class RemountReadOnlyCommand extends ShellCommand {
        public RemountReadOnlyCommand() {
            super(0, new String[]{"mount -o ro,remount /system"});
        }
    
        @Override
        public void onOutput(int cmd, String line) {
            super.onOutput(cmd, line);
        }
    }
    
}
