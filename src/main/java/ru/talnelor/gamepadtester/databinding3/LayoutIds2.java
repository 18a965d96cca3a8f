/*
 * Holds two compile-time int constants, inlined wherever they are read.
 */
package ru.talnelor.gamepadtester.databinding3;

public final class LayoutIds2 
{
    public static final int about = 2131755008;

    public static final int faq = 2131755009;
}
