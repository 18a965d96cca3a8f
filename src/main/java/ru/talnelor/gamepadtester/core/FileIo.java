/*
 * Moves whole texts between streams or files and strings as UTF-8; every method closes the stream
 * it opens or is given.
 */
package ru.talnelor.gamepadtester.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes whole text files as UTF-8.
 */
public final class FileIo {
    private FileIo() {
    }

    public static String readAll(InputStream input) throws IOException {
        try (InputStream in = input) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end; the whole input is held in memory before decoding.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Bytes that are not valid UTF-8 become replacement characters rather than an error.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static String readText(InputStream input) throws IOException {
        return readAll(input);
    }

    public static String readText(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    /**
     * Replaces the file's content; true when the whole text was written.
     */
    public static boolean writeText(File file, String text) throws IOException {
        // Creates the file, or truncates it first; write failures throw IOException.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // Any return is true; failures surface only as IOException.
        return true;
    }
}
