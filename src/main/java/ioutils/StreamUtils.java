/*
 * Lets callers read a stream without declaring IOException.
 */
package ioutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import ru.talnelor.gamepadtester.core.FileIo;

/**
 * Reads a whole stream as UTF-8 text (through FileIo); a read error is thrown unchecked.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readText(InputStream input) {
        try {
            return FileIo.readText(input);
        } catch (IOException e) {
            // getCause of the thrown exception returns the original IOException.
            throw new UncheckedIOException(e);
        }
    }
}
