package ru.talnelor.gamepadtester;

/**
 * Ids of the data-binding variables of the app's layouts; _all marks a change of every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int entity = 1;
}
