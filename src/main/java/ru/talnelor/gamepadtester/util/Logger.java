/*
 * Declares a logging sink with one call for throwables and one for tagged messages.
 */
package ru.talnelor.gamepadtester.util;

/**
 * logger
 */
public interface Logger {

    void logException(Throwable exception);

    void log(String tag, String message);
}
