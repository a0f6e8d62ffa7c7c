/*
 * Tests the settings screen under Robolectric: what it shows and starts when opened, how the lock
 * and sound rows flip their stored flags and icons, and what the preview, rate, share and
 * more-apps rows start. It also covers the two colour pickers and the exit prompt on back. Most
 * tests open a fresh activity and read results from Robolectric's shadows: started and stopped
 * services, the next started activity, the latest dialog and the latest toast. setUp clears the
 * preview flag and gives the package a signing certificate before any activity opens.
 */
package com.fenraro.girl.smoke.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.fenraro.girl.smoke.screen.lock.constants.Constants;
import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static, so it is reset here; previewStartsLockScreenAsPreview sets it to true.
        Constants.isPreview = false;
        // The phone's installer always gives the package a signing certificate; Robolectric does not.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a row of a newly opened settings screen; returns the activity it starts. */
    private Intent tap(int rowId) {
        // Each call opens a new activity, so a tap never sees state left by an earlier tap in the
        // same test.
        MainActivity activity = open();
        activity.findViewById(rowId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int icon(MainActivity activity, int id) {
        // Compares resource ids rather than drawables, so the test checks which image was set, not
        // how it looks.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsScreenOpensWithBannerServiceAndStoredIcons() {
        PreferenceData.setSoundFlag(app, false);
        MainActivity activity = open();
        // The banner is the AdView stub: it loads nothing, but it must still be the first child of
        // adLayout.
        assertTrue(((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // No lock flag is stored here, so on is what the screen shows by default.
        assertEquals(R.drawable.on, icon(activity, R.id.lock_img));
        assertEquals(R.drawable.off, icon(activity, R.id.sound_img));
    }

    @Test
    public void lockTapStopsAndStartsTheService() {
        MainActivity activity = open();
        // Opening already started the service, so the list is cleared first. The started-service
        // check after the second tap then sees only that tap's start.
        shadowOf(app).clearStartedServices();
        activity.findViewById(R.id.lock_img).performClick();
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Disabled", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceData.getLockFlag(app));
        assertEquals(R.drawable.off, icon(activity, R.id.lock_img));

        activity.findViewById(R.id.lock_img).performClick();
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Enabled", ShadowToast.getTextOfLatestToast());
        assertTrue(PreferenceData.getLockFlag(app));
        assertEquals(R.drawable.on, icon(activity, R.id.lock_img));
    }

    @Test
    public void lockTurnedOffStaysOffAndFlipsOnAfterReopening() {
        PreferenceData.setLockFlag(app, false);
        MainActivity activity = open();
        // With the lock flag stored off, opening must not start the service.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(R.drawable.off, icon(activity, R.id.lock_img));
        activity.findViewById(R.id.lock_img).performClick();
        assertTrue(PreferenceData.getLockFlag(app));
        assertEquals(R.drawable.on, icon(activity, R.id.lock_img));
    }

    @Test
    public void soundTapFlipsStoredFlagAndIconAfterReopening() {
        PreferenceData.setSoundFlag(app, false);
        MainActivity activity = open();
        activity.findViewById(R.id.sound_img).performClick();
        assertTrue(PreferenceData.getSoundFlag(app));
        assertEquals(R.drawable.on, icon(activity, R.id.sound_img));
        activity.findViewById(R.id.sound_img).performClick();
        assertFalse(PreferenceData.getSoundFlag(app));
        assertEquals(R.drawable.off, icon(activity, R.id.sound_img));
    }

    @Test
    public void previewStartsLockScreenAsPreview() {
        assertEquals(LockScreen.class.getName(), tap(R.id.previewLayout).getComponent().getClassName());
        assertTrue(Constants.isPreview);
    }

    private AlertDialog pickColour(int rowId) {
        open().findViewById(rowId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both checks matter: the row must open the HSV picker, and the picker must already be
        // showing when the click returns.
        assertTrue(dialog instanceof HSVColorPickerDialog && dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The idle lets anything the click posted to the main looper, such as the dismiss, run
        // before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backgroundColourPickerStoresTheOpeningColour() {
        press(pickColour(R.id.screenBackgroundLayout), AlertDialog.BUTTON_POSITIVE);
        // No bar is moved, so this is the colour the picker opens at when nothing is stored for
        // the background.
        assertEquals(0xFF4488CC, PreferenceData.getBackgroundColor(app));
    }

    @Test
    public void clockColourPickerStoresTheChosenHueAsTimeAndDateColour() {
        // android.R.id.custom is the frame AlertDialog puts the setView content in. Child 0 of the
        // bars layout is the swatch, so child 1 is the hue bar.
        AlertDialog dialog = pickColour(R.id.colorLayout);
        // The bars follow the swatch: hue, saturation, value. Hue 0 keeps 0xFF4488CC's saturation and value.
        LinearLayout bars = (LinearLayout) ((FrameLayout) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((SeekBar) bars.getChildAt(1)).setProgress(0);
        // Worked through: 0xFF4488CC is red 68, green 136 and blue 204, so value is 204/255 = 0.8
        // and saturation is 136/204 ≈ 0.667. At hue 0, red is 204 and green and blue are 204 × (1
        // − 0.667) = 68, which gives 0xFFCC4444. Only the hue bar's listener fires, so saturation
        // keeps its unrounded value.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0xFFCC4444, PreferenceData.getTimeColor(app));
        assertEquals(0xFFCC4444, PreferenceData.getDateColor(app));
    }

    @Test
    public void cancelInThePickerStoresNothing() {
        press(pickColour(R.id.screenBackgroundLayout), AlertDialog.BUTTON_NEGATIVE);
        // Checks that the key is absent, not merely unchanged, so Cancel must write nothing at
        // all.
        assertFalse(PreferenceData.getSharedPreferences(app).contains(Constants.PREF_NAME_BACK));
    }

    @Test
    public void rateOpensTheStorePage() {
        Intent intent = tap(R.id.rateUS);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.fenraro.girl.smoke.screen.lock", intent.getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = tap(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Smoke Cigarette Screen Lock", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is checked, so any message may come before the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.fenraro.girl.smoke.screen.lock"));
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent intent = tap(R.id.moreApps);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", intent.getDataString());
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity activity = open();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel must dismiss the prompt and leave the activity running; only OK on a second
        // prompt finishes it.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        press((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
