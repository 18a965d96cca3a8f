package ru.talnelor.gamepadtester.files;

import java.io.File;

/**
 * A key layout file: its name and its absolute path.
 */
public class FileEntry {
    public String name;
    public String path;

    public FileEntry(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public File toFile() {
        return new File(path);
    }
}
