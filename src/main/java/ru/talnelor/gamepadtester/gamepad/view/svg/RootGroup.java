/*
 * Top-level svg element; the parser attaches every shape to it.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

public class RootGroup extends SvgElement
{
    public RootGroup(String id)
    {
        this.id = id;
    }
}
