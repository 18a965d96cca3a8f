/*
 * Shows live joystick and trigger values while the fragment is resumed. It registers itself with
 * the app-wide InputDispatcher in onResume and removes itself in onPause. Generic motion events
 * update two stick views and one row per listed axis, with text and a bar, and key events are left
 * unhandled. onCreateView builds the binding and the rows before any event can arrive, because the
 * listener is registered only after that.
 */
package ru.talnelor.gamepadtester.ui.axis;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import ru.talnelor.gamepadtester.App;
import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.core.InputDispatcher;
import ru.talnelor.gamepadtester.databinding2.AxisFragmentBinding;
import ru.talnelor.gamepadtester.databinding2.AxisItemBinding;
import ru.talnelor.gamepadtester.keys.InputListener;
import ru.talnelor.gamepadtester.keys.KeyBinding;

public class AxisTestFragment extends Fragment implements InputListener {
  private static final String TAG = AxisTestFragment.class.getSimpleName();

  /**
   * Parallel to axisCodes: index i names axisCodes[i], so both arrays must keep the same length
   * and order.
   */
  public static final String[] axisNames = {"AXIS HAT_X", "AXIS HAT_Y", "AXIS RX", "AXIS RY", "LTRIGGER", "RTRIGGER", "THROTTLE", "BRAKE", "GAS"};
  private int[] axisCodes = {MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y, MotionEvent.AXIS_RX, MotionEvent.AXIS_RY, MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_THROTTLE, MotionEvent.AXIS_BRAKE, MotionEvent.AXIS_GAS};

  AxisFragmentBinding binding;
  SparseArrayCompat<AxisItemBinding> itemViews;

  private final InputDispatcher inputDispatcher = App.getInstance().getInputDispatcher();

  private void addAxisRows(LayoutInflater inflater, ViewGroup container) {
    AxisItemBinding row;
    // The capacity is only a sizing hint. Rows are keyed by MotionEvent axis code, not by index.
    itemViews = new SparseArrayCompat<AxisItemBinding>(axisCodes.length + 1 );
    for (int i = 0;i < axisCodes.length; i++) {
      row = AxisItemBinding.inflate(inflater, container, false);
      row.setText(axisNames[i]);
      // append assumes keys arrive in ascending order and otherwise falls back to a slower insert.
      // Either way the row is found later by its axis code.
      itemViews.append(axisCodes[i], row);
      // Rows are added to the root layout after the sticks, so they appear below them.
      this.binding.root.addView(row.getRoot());
    }
  }

  public static void show(FragmentActivity activity) {
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
    // Replaces whatever is in R.id.frame and puts the transaction on the back stack, so Back
    // restores the previous screen.
    transaction.replace(R.id.frame, new AxisTestFragment());
    transaction.addToBackStack(TAG);
    transaction.commit();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removing the listener while paused keeps motion events from reaching a fragment whose view
    // may be going away.
    inputDispatcher.removeListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    inputDispatcher.setListener(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning false leaves key events unconsumed, so other handlers still receive them.
    return false;
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return false;
  }

  @Override
  public boolean onGenericMotion(MotionEvent event) {
    float value;
    // The loop walks KeyBinding.axisCodes, not this class's axisCodes. Axes without a row get null
    // from itemViews and only reach the sticks.
    for(int i = 0; i < KeyBinding.axisCodes.length; i++) {
      value = event.getAxisValue(KeyBinding.axisCodes[i]);
      // Both sticks receive every axis value. They were given their own X/Y axis codes in
      // onCreateView.
      binding.leftStick.setAxisValue(KeyBinding.axisCodes[i], value);
      binding.rightStick.setAxisValue(KeyBinding.axisCodes[i], value);

      AxisItemBinding row = itemViews.get(KeyBinding.axisCodes[i]);
      if (row != null) {
        row.axisView.setAxisValue(0, value);
        row.valueView.setText(String.valueOf(value));
        row.axisView.invalidate();
      }
    }
    // Trail marks and redraws happen once after all axes are updated, not once per axis.
    binding.leftStick.drawTrailMark();
    binding.rightStick.drawTrailMark();
    binding.leftStick.invalidate();
    binding.rightStick.invalidate();
    // Returning true marks every generic motion event as consumed.
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // This cast assumes the host is an AppCompatActivity.
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }
    getActivity().setTitle(R.string.menu_axis);
    this.binding = AxisFragmentBinding.inflate(inflater, container, false);
    binding.leftStick.setCodeAxisX(MotionEvent.AXIS_X);
    binding.leftStick.setCodeAxisY(MotionEvent.AXIS_Y);
    binding.rightStick.setCodeAxisX(MotionEvent.AXIS_Z);
    binding.rightStick.setCodeAxisY(MotionEvent.AXIS_RZ);
    // This must run after binding is inflated, because addAxisRows adds views to binding.root.
    addAxisRows(inflater, container);
    return binding.getRoot();
  }
}
