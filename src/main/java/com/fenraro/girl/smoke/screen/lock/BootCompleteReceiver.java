/*
 * Starts LockScreenService on any broadcast it receives, but only when the private
 * Constants.SETTING_PREFERENCE file holds true for the lock service status; a missing key reads as
 * false, so nothing starts.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenraro.girl.smoke.screen.lock.constants.Constants;

public class BootCompleteReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences pref = context.getSharedPreferences(Constants.SETTING_PREFERENCE, Context.MODE_PRIVATE);
		if( pref.getBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, false) ){
			context.startService( new Intent( context, LockScreenService.class ) );
		}
	}
}
