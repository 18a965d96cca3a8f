package ru.talnelor.gamepadtester;

/**
 * Ids of the data-binding variables.
 */
public class BR {
  public static final int _all = 0;

  public static final int entity = 1;
}
