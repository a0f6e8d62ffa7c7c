/*
 * Turns charger plug and unplug broadcasts into a stored flag: power connected saves true and
 * power disconnected saves false through PreferenceData.setBattery.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

public class Battery extends BroadcastReceiver {
	String action;
	SharedPreferences preferences;

	@Override
	public void onReceive(Context context, Intent intent) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Any other action matches neither check and leaves the stored flag as it was.
		action = intent.getAction();

		if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
			PreferenceData.setBattery(context, true);
		}

		if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
			PreferenceData.setBattery(context, false);
		}

	}

}
