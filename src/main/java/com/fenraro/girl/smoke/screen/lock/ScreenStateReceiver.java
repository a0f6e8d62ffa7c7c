/*
 * Launches the LockScreen activity when the screen turns off or booting completes, and records the
 * last screen off or on event in a static flag.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateReceiver extends BroadcastReceiver {
    /**
     * Static and not persisted, so it reads true again after a process restart.
     */
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
        {


            wasScreenOn = false;
            Intent i = new Intent(context, LockScreen.class);
            // Needed because a receiver's context is not an Activity, and starting an activity
            // from it requires a new task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // start the activity
            context.startActivity(i);
        }
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
        {
            wasScreenOn = true;
            Intent i = new Intent(context, LockScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Intent i = new Intent(context, LockScreen.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // start the activity
            context.startActivity(i);
        }

    }
}
