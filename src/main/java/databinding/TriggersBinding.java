/*
 * Gives typed access to the views of the triggers layout. For each side there is a spinner, a
 * value text, a TriggerView and a ProgressView, plus the containers of the layout variant in use.
 * All views are found once in the constructor from an inflated root, and inflate creates that
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.view.trigger.ProgressView;
import ru.talnelor.gamepadtester.view.trigger.TriggerView;

/**
 * View binding of layout triggers. The portrait variant holds both triggers in triggersLayout,
 * the landscape variant each trigger in its own half (leftLayout, rightLayout); the containers a
 * variant lacks are null.
 */
public final class TriggersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Spinner leftSpinner;

  @NonNull
  public final Spinner rightSpinner;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final TriggerView leftTrigger;

  @NonNull
  public final TriggerView rightTrigger;

  @NonNull
  public final ProgressView leftProgress;

  @NonNull
  public final ProgressView rightProgress;

  /**
   * Callers must test these three for null before use, since which of them exist depends on the
   * variant the system loaded.
   */
  @Nullable
  public final FrameLayout triggersLayout;

  @Nullable
  public final FrameLayout leftLayout;

  @Nullable
  public final FrameLayout rightLayout;

  /**
   * Only looks views up; nothing here sets a listener or a value.
   */
  private TriggersBinding(@NonNull View rootView) {
    this.rootView = rootView;
    leftSpinner = rootView.findViewById(R.id.leftSpinner);
    rightSpinner = rootView.findViewById(R.id.rightSpinner);
    leftValue = rootView.findViewById(R.id.leftValue);
    rightValue = rootView.findViewById(R.id.rightValue);
    leftTrigger = rootView.findViewById(R.id.leftTrigger);
    rightTrigger = rootView.findViewById(R.id.rightTrigger);
    leftProgress = rootView.findViewById(R.id.leftProgress);
    rightProgress = rootView.findViewById(R.id.rightProgress);
    triggersLayout = rootView.findViewById(R.id.triggersLayout);
    leftLayout = rootView.findViewById(R.id.leftLayout);
    rightLayout = rootView.findViewById(R.id.rightLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the inflated top view, typed as View because its type depends on the variant that
    // was loaded.
    return rootView;
  }

  @NonNull
  public static TriggersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so it gets the parent's layout parameters, then added on
    // request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.triggers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TriggersBinding(root);
  }
}
