/*
 * Runs an RGB colour picker in which three seek bars and a row of preset swatches edit one colour,
 * shown as the background of colorText. The OK button reports that colour and the caller's
 * position to whatever p() returns, if it implements OnColorSelectedListener. show packs the
 * palette, the starting colour and the position into a Bundle, b unpacks them into the fields, and
 * a builds the views from the fields b has filled. The seek bar listeners and swatch clicks all
 * write red, green, blue and color, and okListener reads them when OK is pressed.
 */
package ru.talnelor.gamepadtester.appresources.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.g;

import ru.talnelor.gamepadtester.appresources.R;
import ru.talnelor.gamepadtester.appresources.layouts.DialogColorBinding;

public class ColorPickerDialog extends androidx.fragment.app.b {
    private static final String TAG = "a";

    /**
     * Palette from the "arr_colors" argument; a adds one swatch view to listLayout for each entry,
     * in array order.
     */
    private int[] colors;
    DialogColorBinding binding;

    int red;
    int green;
    int blue;

    /**
     * Packed colour that okListener reports; after any slider change it equals Color.rgb(red,
     * green, blue).
     */
    int color;
    /**
     * Passed through unchanged from show to onColorSelected, so the receiver can tell which item
     * the colour belongs to.
     */
    int position;

    private DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            FragmentActivity activity = p();
            // When the object does not implement the interface, pressing OK reports nothing.
            if (activity instanceof OnColorSelectedListener) {
                ((OnColorSelectedListener) activity).onColorSelected(position, color);
            }
        }
    };

    /**
     * Color.rgb always sets alpha to 0xFF, so red 255, green 128, blue 0 gives 0xFFFF8000, and any
     * alpha in the starting colour is lost after the first slider change.
     */
    final void updateColor() {
        binding.colorText.setBackgroundColor(color = Color.rgb(red, green, blue));
    }

    private OnSeekChangeAdapter redListener = new OnSeekChangeAdapter() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            red = progress;
            updateColor();
        }
    };

    private OnSeekChangeAdapter greenListener = new OnSeekChangeAdapter() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            green = progress;
            updateColor();
        }
    };

    private OnSeekChangeAdapter blueListener = new OnSeekChangeAdapter() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            blue = progress;
            updateColor();
        }
    };

    @Override
    public Dialog a(Bundle savedInstanceState) {
        binding = DialogColorBinding.inflate(LayoutInflater.from(n()));

        // The preview starts with the incoming colour exactly, alpha included, until a slider
        // moves.
        binding.colorText.setBackgroundColor(color);

        // The bars are set before their listeners are attached further down, so this priming never
        // runs updateColor.
        binding.redSeekBar.setProgress(Color.red(color));
        binding.greenSeekBar.setProgress(Color.green(color));
        binding.blueSeekBar.setProgress(Color.blue(color));

        // Each swatch stores its colour in its tag, so every click handler reads the colour back
        // from the clicked view.
        for (int swatchColor : colors) {
            ImageView img = (ImageView)LayoutInflater.from(n()).inflate(R.layout.item_dialog_color, null);
            img.setBackgroundColor(swatchColor);
            img.setTag(swatchColor);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int color = (int)view.getTag();
                    // The channel fields are also assigned directly, because setProgress notifies
                    // the listener only when the progress actually changes.
                    binding.redSeekBar.setProgress(red = Color.red(color));
                    binding.greenSeekBar.setProgress(green = Color.green(color));
                    binding.blueSeekBar.setProgress(blue = Color.blue(color));

                    binding.colorText.setBackgroundColor(color);
                }
            });
            binding.listLayout.addView(img);
        }

        binding.redSeekBar.setOnSeekBarChangeListener(redListener);
        binding.greenSeekBar.setOnSeekBarChangeListener(greenListener);
        binding.blueSeekBar.setOnSeekBarChangeListener(blueListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(n(), R.style.AlertDialogCustom);
        builder.b(binding.f());
        builder.a(R.string.dialog_button_ok, okListener);
        builder.b(R.string.dialog_button_cancel, null);
        return builder.b();
    }

    /**
     * The arguments Bundle must be handed to g before super.a is called, because b reads these
     * same keys back.
     */
    public void show(g fm, int[] colors, int color, int position) {
        Bundle args = new Bundle();
        args.putIntArray("arr_colors", colors);
        args.putInt("color", color);
        args.putInt("position", position);
        g(args);
        super.a(fm, TAG);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // When l() returns null, the fields keep their defaults: color 0 and colors null.
        Bundle args = l();
        if (args != null) {
            this.color = args.getInt("color");

            this.red = Color.red(this.color);
            this.green = Color.green(this.color);
            this.blue = Color.blue(this.color);

            this.colors = args.getIntArray("arr_colors");
            this.position = args.getInt("position");
        }
    }

    /**
     * Gives empty touch callbacks, so the three channel listeners only override onProgressChanged.
     */
    abstract class OnSeekChangeAdapter implements  SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int position, int color);
    }
}
