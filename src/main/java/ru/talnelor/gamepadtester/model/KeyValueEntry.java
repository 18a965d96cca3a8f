package ru.talnelor.gamepadtester.model;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Both fields start null, and nothing here checks them or gives them defaults.
 */
public class KeyValueEntry {
	@c_2("q")
	@a_2
	public String key;
	@c_2("a")
	@a_2
	public String value;
}
