package ru.talnelor.gamepadtester.uilumiere.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ru.talnelor.gamepadtester.uilumiere.LumiereConstants;
import ru.talnelor.gamepadtester.uilumiere.LumiereItem;

/**
 * Binding implementation for the item_lumiere2 layout
 */
public class ItemBindingImpl extends BaseItemBinding 
{
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray viewIds = null;

  public ItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, includes, viewIds));
  } // end ItemBindingImpl constructor with arguments

  private ItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slot order in the bindings array: 0 leftPanel, 1 rightPanel, 2 labelView, 3 imageView. The 3
    // is the number of observed local fields: highlight, title and color.
    super(_bindingComponent, _root, 3, (ImageView) bindings[3], (TextView) bindings[2], (RelativeLayout) bindings[0], (RelativeLayout) bindings[1]);
    imageView.setTag(null);
    labelView.setTag(null);
    leftPanel.setTag(null);
    rightPanel.setTag(null);
    
    setRootTag(_root);
        // finally, start binding execution (invalidate)
        invalidateAll();
  } // end ItemBindingImpl private constructor 

  /**
   * Invalidate any previous bindings and update UI
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-invalidate bit. It is part of every mask in executeBindings(), so all three setters run
      // on the next pass.
      dirtyBits = 0x10L;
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
   * Invoked when binded variable changed
   * @param localFieldId
   * @param object object, that is changed. May be null when object is deleted.
   * @param fieldId identification of observable variable - one of the BR.***
   *      constants do dentify variable, which was changed
   * @return true, if flags for UI should be checked
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids must match the updateRegistration calls in executeBindings(): 0 is highlight,
    // 1 is title and 2 is color.
    switch (localFieldId) {
      case 0: {
        return onHighlightChanged((ObservableInt) object, fieldId);
      }
      case 2: {
        return onColorChanged((ObservableInt) object, fieldId);
      }
      case 1: {
        return onTitleChanged((ObservableField<String>) object, fieldId);
      }
      default: // ignore non-recognized fields
        return false;
    } // end switch
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == LumiereConstants.VIEW_MODEL) {
      setViewModel((LumiereItem) variable);
      return true;
    }
    return false;
  }

  /**
   * Sets viewModel provided to layout for binding
   * @param _viewModel
   */
  @Override
  public void setViewModel(LumiereItem _viewModel) {
    this.viewModel = _viewModel;
    synchronized (this) {
      // 0x08 marks a new viewModel. It is included in masks 0x19, 0x1a and 0x1c, so all three
      // fields are read again.
      dirtyBits |= 0x08L;
    }
    notifyPropertyChanged(LumiereConstants.VIEW_MODEL);
    super.requestRebind();
  }

  private boolean onHighlightChanged(ObservableInt observedField, int fieldId) {
    switch (fieldId) {
      // Only this field id marks the binding dirty. Any other change notification for highlight is
      // ignored.
      case LumiereConstants.ALL: {
        synchronized(this) {
          dirtyBits |= 0x01L;
          return true;
        }
      }
    }
    return false;
  }

  private boolean onTitleChanged(ObservableField<String> observedField, int fieldId) {
    switch (fieldId) {
      case LumiereConstants.ALL: {
        synchronized(this) {
          dirtyBits |= 0x02L;
          return true;
        }
      }
    }
    return false;
  }

  private boolean onColorChanged(ObservableInt observedField, int fieldId) {
    switch (fieldId) {
      case LumiereConstants.ALL: {
        synchronized(this) {
          dirtyBits |= 0x04L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Initialize
    int highlight = 0;
    int color = 0;
    // Get variable values
    synchronized (this) {
      // Flags are copied and cleared under the lock. A change arriving during this pass therefore
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = dirtyBits;
      dirtyBits = 0;
    }
    // With a null viewModel, highlight and color stay 0 and title stays null. These defaults are
    // still pushed to the views below.
    LumiereItem item = viewModel;
    String title = null;

    // Get values from observable fields
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 = 0x10 | 0x08 | 0x01, meaning full invalidate, new viewModel or highlight change.
      // Likewise 0x1a adds the title bit 0x02 and 0x1c adds the color bit 0x04.
      if ((dirtyFlags & 0x19L) != 0) {
        {
          // read value from observable field
          ObservableInt highlightObservable = null;
          if (item != null) {
            highlightObservable = item.highlight;
          }
          updateRegistration(0, highlightObservable);
          if (highlightObservable != null) {
            // read value from observable field
            highlight = highlightObservable.get();
          }
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        {
          // read value from observable field
          ObservableField<String> titleObservable = null;
          if (item != null) {
            titleObservable = item.title;
          }
          updateRegistration(1, titleObservable);
          if (titleObservable != null) {
            // read value from observable field
            title = titleObservable.get();
          }
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        {
          // read value from observable field
          ObservableInt colorObservable = null;
          if (item != null) {
            colorObservable = item.color;
          }
          updateRegistration(2, colorObservable);
          if (colorObservable != null) {
            // read value from observable field
            color = colorObservable.get();
          }
        }
      }
    }

    if ((dirtyFlags & 0x1cL) != 0) {
      // imageView is driven by color and rightPanel by highlight, both through the same conversion.
      ViewBindingAdapter.setBackground(this.imageView, Converters.convertColorToDrawable(color));
    }
    // Setter call
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(labelView, title);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      ViewBindingAdapter.setBackground(this.rightPanel, Converters.convertColorToDrawable(highlight));
    }
  }

  /**
   * Starts with all bits set, so the first pass refreshes every view.
   */
  private long dirtyBits = -1L;
} // end ItemBindingImpl class
