/*
 * Abstract binding for a grid screen made of a header panel and six image-and-name items, each
 * item held both as its own binding and as the relative layout that contains it. The constructor
 * stores what a subclass passes and links each included binding to this one; there is no inflate
 * method and no variable.
 */
package ru.talnelor.gamepadtester.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemsGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameBannerBinding headerPanel;

  @NonNull
  public final ImageNameBinding firstItem;

  @NonNull
  public final RelativeLayout firstItemContainer;

  @NonNull
  public final ImageNameBinding fifthItem;

  @NonNull
  public final RelativeLayout fifthItemContainer;

  @NonNull
  public final ImageNameBinding fourthItem;

  @NonNull
  public final RelativeLayout fourthItemContainer;

  @NonNull
  public final ImageNameBinding secondItem;

  @NonNull
  public final RelativeLayout secondItemContainer;

  @NonNull
  public final ImageNameBinding sixthItem;

  @NonNull
  public final RelativeLayout sixthItemContainer;

  @NonNull
  public final ImageNameBinding thirdItem;

  @NonNull
  public final RelativeLayout thirdItemContainer;

  /**
   * The parameters follow the order first, fifth, fourth, second, sixth, third. Callers must match
   * this order, not the visual one.
   */
  protected ItemsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameBannerBinding headerPanel, ImageNameBinding firstItem, RelativeLayout firstItemContainer,
      ImageNameBinding fifthItem, RelativeLayout fifthItemContainer, ImageNameBinding fourthItem,
      RelativeLayout fourthItemContainer, ImageNameBinding secondItem,
      RelativeLayout secondItemContainer, ImageNameBinding sixthItem,
      RelativeLayout sixthItemContainer, ImageNameBinding thirdItem,
      RelativeLayout thirdItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerPanel = headerPanel;
    // setContainedBinding makes the included binding route its rebind requests through this one,
    // so child and parent bind in the same pass; it is repeated for every item binding but not for
    // the container layouts, which are plain views.
    setContainedBinding(headerPanel);
    this.firstItem = firstItem;
    setContainedBinding(firstItem);
    this.firstItemContainer = firstItemContainer;
    this.fifthItem = fifthItem;
    setContainedBinding(fifthItem);
    this.fifthItemContainer = fifthItemContainer;
    this.fourthItem = fourthItem;
    setContainedBinding(fourthItem);
    this.fourthItemContainer = fourthItemContainer;
    this.secondItem = secondItem;
    setContainedBinding(secondItem);
    this.secondItemContainer = secondItemContainer;
    this.sixthItem = sixthItem;
    setContainedBinding(sixthItem);
    this.sixthItemContainer = sixthItemContainer;
    this.thirdItem = thirdItem;
    setContainedBinding(thirdItem);
    // Because the item and container types repeat, a swapped pair of arguments would still compile
    // and silently put views under the wrong names.
    this.thirdItemContainer = thirdItemContainer;
  }
}
