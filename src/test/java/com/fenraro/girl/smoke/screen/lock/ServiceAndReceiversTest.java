/*
 * Tests LockScreenService and the app's broadcast receivers under Robolectric by sending
 * broadcasts to the application and idling the main looper so they are delivered. Results are read
 * from the service status stored in the settings preferences, from the activities and services
 * Robolectric records as started, and from the battery flag in PreferenceData.
 */
package com.fenraro.girl.smoke.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fenraro.girl.smoke.screen.lock.constants.Constants;
import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceAndReceiversTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        // sendBroadcast only queues delivery, so without the idle no receiver would have run when
        // the assertions look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean storedServiceStatus() {
        return app.getSharedPreferences(Constants.SETTING_PREFERENCE, Context.MODE_PRIVATE)
                .getBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, false);
    }

    @Test
    public void serviceShowsTheLockWhenTheScreenTurnsOffWhileItRuns() {
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        assertTrue(storedServiceStatus());
        send(Intent.ACTION_SCREEN_OFF);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreen.class.getName(), started.getComponent().getClassName());
        // The lock is started from a receiver rather than an activity, so the intent must carry
        // the new-task flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.destroy();
        assertFalse(storedServiceStatus());
        // After destroy the receiver is unregistered, so the same broadcast starts nothing.
        send(Intent.ACTION_SCREEN_OFF);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenItWasRunning() {
        // No status is stored yet, so boot must start nothing.
        send(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());

        app.getSharedPreferences(Constants.SETTING_PREFERENCE, Context.MODE_PRIVATE).edit()
                .putBoolean(Constants.SETTING_LOCKSCREEN_SERVICE_STATUS, true).commit();
        send(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void powerActionsSetTheBatteryFlagAndOthersLeaveIt() {
        send(Intent.ACTION_POWER_CONNECTED);
        assertTrue(PreferenceData.getBattery(app));
        // Battery low must leave the flag as it was; only the connect and disconnect actions
        // change it.
        send(Intent.ACTION_BATTERY_LOW);
        assertTrue(PreferenceData.getBattery(app));
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(PreferenceData.getBattery(app));
    }
}
