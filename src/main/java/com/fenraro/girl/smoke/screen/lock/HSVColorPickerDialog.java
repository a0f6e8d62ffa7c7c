/*
 * Builds a dialog with a colour swatch above three bars for hue, saturation and value, all sharing
 * one hsv array. Moving a bar writes only that component into the array and repaints the swatch
 * from the whole array. OK turns the current array into a colour for the listener; Cancel has no
 * listener, so the dialog only closes.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker: hue, saturation and value on three bars over a swatch of the colour. OK hands the
 * colour to the listener; Cancel hands nothing.
 */
public class HSVColorPickerDialog extends AlertDialog {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	/** Bar ranges: hue in degrees, saturation and value in percent. */
	private static final int[] MAX = {360, 100, 100};

	/**
	 * Holds hue as degrees from 0 to 360 and saturation and value as fractions from 0 to 1. It is
	 * filled once from the initial colour and then changed one component at a time.
	 */
	private final float[] hsv = new float[3];
	private final View swatch;

	public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
		super(context);
		Color.colorToHSV(initialColor, hsv);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setBackgroundColor(initialColor);
		layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));

		for (int i = 0; i < MAX.length; i++) {
			final int component = i;
			SeekBar bar = new SeekBar(context);
			bar.setMax(MAX[i]);
			// The progress is set before the listener is attached, so this rounding never writes
			// back into hsv. For 0xFF4488CC the bars start at 210, 67 and 80, yet an untouched
			// saturation stays 0.667.
			bar.setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					hsv[component] = component == 0 ? progress : progress / 100f;
					swatch.setBackgroundColor(Color.HSVToColor(hsv));
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			layout.addView(bar);
		}
		setView(layout);

		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.colorSelected(Color.HSVToColor(hsv));
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}
}
