/*
 * Renders the current time and long date, centred, into a new bitmap. It uses the device's time
 * and date formats and the time and date colours read from PreferenceData.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;

import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

import java.util.Date;

/**
 * Draws the lock screen clock: the current time large, the date under it, in the stored time and
 * date colours.
 */
public class LargeClockPainter {
	private static final int WIDTH = 600;
	private static final int HEIGHT = 260;

	private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Colours are read once here, so a painter made before a colour change keeps drawing in the
	 * old colours.
	 */
	public LargeClockPainter(Context context) {
		timePaint.setColor(PreferenceData.getTimeColor(context));
		timePaint.setTextSize(120);
		timePaint.setTextAlign(Paint.Align.CENTER);
		datePaint.setColor(PreferenceData.getDateColor(context));
		datePaint.setTextSize(44);
		datePaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Returns a new bitmap on every call. Both lines are centred on x 300, with baselines at 150
	 * for the time and 225 for the date.
	 */
	public Bitmap draw(Context context) {
		Date now = new Date();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(DateFormat.getTimeFormat(context).format(now), WIDTH / 2, 150, timePaint);
		canvas.drawText(DateFormat.getLongDateFormat(context).format(now), WIDTH / 2, 225, datePaint);
		return bitmap;
	}
}
