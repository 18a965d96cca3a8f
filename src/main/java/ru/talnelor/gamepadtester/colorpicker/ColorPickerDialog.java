/*
 * Shows a color-picking dialog where the user sets a color with three RGB sliders or by tapping
 * one of the supplied swatches, and passes it to the hosting activity on OK. showPicker stores the
 * swatch array, start color and a position as fragment arguments, onCreate reads them into the
 * fields, and onCreateDialog builds the views from those fields. Slider listeners and swatch
 * clicks all write the shared red, green, blue and color fields, which the OK listener reads. The
 * position is never changed here and is returned as given, so the caller can tell which item the
 * color is for.
 */
package ru.talnelor.gamepadtester.colorpicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.Slider;

import ru.talnelor.gamepadtester.R;
import ru.talnelor.gamepadtester.databinding.DialogColorBinding;

/**
 * Класс выбора цвета
 */
public class ColorPickerDialog extends DialogFragment {

  private static final String TAG = ColorPickerDialog.class.getSimpleName();

  protected int color;
  private int red;
  private int green;
  private int blue;
  protected int position;
  /**
   * Swatch colors read from the "arr_colors" argument; onCreateDialog loops over it, so it must be
   * set through showPicker before the dialog is created, since a for-each over null throws
   * NullPointerException.
   */
  private int[] colors;

  /**
   * The preview ends up showing the color rebuilt from the red, green and blue fields, and
   * this.color is overwritten from them too, so callers must update those three fields before
   * calling.
   */
  private void updatePreview(int color) {
    binding.tvColor.setBackgroundColor(color);
    this.color = Color.rgb(red, green, blue);
    binding.tvColor.setBackgroundColor(this.color);
  }

  /**
   * Splits the color into channels, e.g. 0xFF336699 gives sliders 51, 102 and 153; once the change
   * listeners are attached, each setValue also fires its listener.
   */
  private void updateSliders(int color) {
    binding.redSlider.setValue(Color.red(color));
    binding.greenSlider.setValue(Color.green(color));
    binding.blueSlider.setValue(Color.blue(color));
  }

  /**
   * Created anew on every onCreateDialog call, so it belongs to the dialog built last.
   */
  DialogColorBinding binding;

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    binding = DialogColorBinding.inflate(LayoutInflater.from(requireContext()));

    // The sliders are set before the listeners are attached below, so these initial values do not
    // trigger the listeners.
    updateSliders(color);
    updatePreview(color);

    // One swatch view per color; the color is also stored as the view's tag so the click handler
    // can read it back.
    for(int color: colors) {
      ImageView imageView = (ImageView) LayoutInflater.from(requireContext()).inflate(R.layout.item_dialog_color, null);
      imageView.setBackgroundColor(color);
      imageView.setTag(color);
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          int color = (int) v.getTag();
          // The channel fields must be set before updatePreview, which rebuilds the color from
          // them rather than from its argument.
          red = Color.red(color);
          green = Color.green(color);
          blue = Color.blue(color);

          // The slider listeners are attached by now, so each setValue here recomputes the same
          // color again.
          updateSliders(color);
          updatePreview(color);
        }
      });
      binding.llList.addView(imageView);
    }

    binding.redSlider.addOnChangeListener(redChangeListener);
    binding.greenSlider.addOnChangeListener(greenChangeListener);
    binding.blueSlider.addOnChangeListener(blueChangeListener);

    // OK runs onOkClickListener; Cancel has no listener and only closes the dialog, so no result
    // is sent.
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialog);
    builder.setView(binding.getRoot());
    builder.setPositiveButton(R.string.dialog_button_ok, onOkClickListener);
    builder.setNegativeButton(R.string.dialog_button_cancel, null);
    return builder.create();
  }

  /**
   * Arguments must be set before show so that onCreate can read them; keeping them as fragment
   * arguments also lets them be read again when the fragment is recreated.
   */
  public void showPicker(FragmentManager fragmentManager, int[] arrCurrentColors, int currentColor, int pos) {
    Bundle args = new Bundle();
    args.putIntArray("arr_colors", arrCurrentColors);
    args.putInt("color", currentColor);
    args.putInt("position", pos);
    setArguments(args);

    show(fragmentManager, TAG);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments the color and channels stay 0, position stays 0 and colors stays null.
    Bundle args = getArguments();
    if(args != null) {
      color = args.getInt("color");
      red = Color.red(color);
      green = Color.green(color);
      blue = Color.blue(color);

      colors = args.getIntArray("arr_colors");

      position = args.getInt("position");
    }
  }

  /**
   * The hosting activity implements this to receive the result; position is the value given to
   * showPicker.
   */
  public interface OnColorPickedListener {
    void onColorPicked(int position, int pickedColor);
  }

  Slider.OnChangeListener redChangeListener = new Slider.OnChangeListener() {
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
      // The float slider value is cast down, e.g. 127.9 becomes 127; the other two channels keep
      // their last values.
      red = (int) value;
      // Когда меняем значение любого ползунка, цвет будет изменяться
      color = Color.rgb(red, green, blue);
      updatePreview(color);
    }
  };

  Slider.OnChangeListener greenChangeListener = new Slider.OnChangeListener() {
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
      green = (int) value;
      // Когда меняем значение любого ползунка, цвет будет изменяться
      color = Color.rgb(red, green, blue);
      updatePreview(color);
    }
  };

  Slider.OnChangeListener blueChangeListener = new Slider.OnChangeListener() {
    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
      blue = (int) value;
      // Когда меняем значение любого ползунка, цвет будет изменяться
      color = Color.rgb(red, green, blue);
      updatePreview(color);
    }
  };


  /**
   * Sends the current color field, so the result is whatever the sliders or the last swatch left;
   * if the activity does not implement OnColorPickedListener, the result is dropped without an
   * error.
   */
  protected DialogInterface.OnClickListener onOkClickListener = new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Перед возвратов результата, проверяем, является ли наш Activity
      // реализующим наш интерфейс, если да, то уведомляем его о пикере цвета
      FragmentActivity activity = getActivity();
      if (activity instanceof OnColorPickedListener) {
        // Возврат результата в активити через интерфейс
        ((OnColorPickedListener) activity).onColorPicked(position, color);
      }
    }
  };

}
