package com.fenraro.girl.smoke.screen.lock;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.fenraro.girl.smoke.screen.lock.constants.Constants;

/**
 * Keeps a ScreenStateReceiver registered while it runs, so that turning the screen off shows
 * LockScreen. Its running state is stored for BootCompleteReceiver.
 */
public class LockScreenService extends Service {
	private ScreenStateReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_BOOT_COMPLETED);
		receiver = new ScreenStateReceiver();
		registerReceiver(receiver, filter);
		setServiceStatus(true);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		setServiceStatus(false);
		super.onDestroy();
	}

	private void setServiceStatus(boolean running) {
		getSharedPreferences(Constants.SETTING_PREFERENCE, MODE_PRIVATE).edit()
				.putBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, running).commit();
	}
}
