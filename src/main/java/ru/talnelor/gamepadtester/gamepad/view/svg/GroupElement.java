/*
 * A named SVG element that adds nothing beyond its id-taking constructor.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

public class GroupElement extends SvgElement {

  public GroupElement(final String id) {
    super(id);
  }
}
