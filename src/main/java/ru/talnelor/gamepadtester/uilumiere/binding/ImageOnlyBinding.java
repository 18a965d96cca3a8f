package ru.talnelor.gamepadtester.uilumiere.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.talnelor.gamepadtester.uilumiere.IdRes;

/**
 * Binding for a layout with a single image inside a frame
 */
public class ImageOnlyBinding extends BaseImageBinding 
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // The 1 here must match bindings[1] in the private constructor, which is cast to ImageView.
    viewIds.put(IdRes.imageView, 1);
  }

  public ImageOnlyBinding(DataBindingComponent _bindingComponent, View _root) {
    // 2 is the number of binding slots: slot 0 for the frame and slot 1 for the image.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, includes, viewIds));
  } // end ImageOnlyBinding constructor with arguments

  private ImageOnlyBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0, (ImageView) bindings[1], (FrameLayout) bindings[0]);
    frameLayout.setTag(null);
    
    setRootTag(_root);
        // finally, start binding execution (invalidate)
        invalidateAll();
  } // end ImageOnlyBinding private constructor 

  /**
   * Invalidate any previous bindings and update UI
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x02 is the only flag this layout uses. hasPendingBindings() reports pending work while any bit is set.
      dirtyBits = 0x02L;
    }
    requestRebind();
  }

  /**
   * Check flags for values that can be changed
   * @return true, when UI is changing
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyBits != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Executes pending bindings; this layout has no bound expressions, so only the flags are reset
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so executing only clears the flags.
      dirtyBits = 0x0L;
    }
  }

  /**
   * Invoked when a bound variable changed; this layout observes nothing
   * @return true, if flags for UI should be checked
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work before the first pass.
   */
  private long dirtyBits = -1L;
} // end ImageOnlyBinding class
