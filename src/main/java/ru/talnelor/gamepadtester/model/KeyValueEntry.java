/*
 * Holds one pair that Gson maps from the JSON keys q (key) and a (value).
 */
package ru.talnelor.gamepadtester.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KeyValueEntry {
	@SerializedName("q")
	@Expose
	public String key;
	@SerializedName("a")
	@Expose
	public String value;
}
