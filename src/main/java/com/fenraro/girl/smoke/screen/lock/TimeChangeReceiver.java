package com.fenraro.girl.smoke.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

/**
 * Redraws the lock screen clock on each time tick it is registered for.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
	private final ImageView ivClock;

	public TimeChangeReceiver(ImageView ivClock) {
		this.ivClock = ivClock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ivClock.setImageBitmap(new LargeClockPainter(context).draw(context));
	}
}
