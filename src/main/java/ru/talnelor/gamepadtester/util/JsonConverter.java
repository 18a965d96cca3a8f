/*
 * Declares two-way JSON conversion, with each call given a java.lang.reflect.Type for the value.
 */
package ru.talnelor.gamepadtester.util;

import java.lang.reflect.Type;

/**
 * Converter ( Deserialize/Serialize) to Json
 */
public interface JsonConverter {

    String toJson(Object source, Type type);

    <T> T fromJson(String json, Type type);
}
