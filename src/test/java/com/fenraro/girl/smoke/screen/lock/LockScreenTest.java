/*
 * Drives LockScreen under Robolectric through its back key, window flags, background, clock, touch
 * animation and lighter sound. Each test opens a fresh activity through setup and stores
 * preferences before opening where the screen reads them. The main looper is advanced by hand, so
 * broadcasts and delayed frames run only when a test chooses.
 */
package com.fenraro.girl.smoke.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenraro.girl.smoke.screen.lock.constants.Constants;
import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // isPreview is static and outlives a single test, so it is reset before each one.
        // Otherwise a preview left by one test would change how the next LockScreen handles back.
        Constants.isPreview = false;
    }

    private LockScreen open() {
        return Robolectric.buildActivity(LockScreen.class).setup().get();
    }

    private static Bitmap clock(LockScreen lock) {
        // Throws a ClassCastException unless the clock ImageView holds a BitmapDrawable, which is
        // what setting a bitmap on it produces.
        return ((BitmapDrawable) ((ImageView) lock.findViewById(R.id.ivClock)).getDrawable()).getBitmap();
    }

    private static void touch(LockScreen lock) {
        // A single ACTION_DOWN at 1,1 on img1, with zero down and event times, is the only touch
        // the tests send.
        lock.findViewById(R.id.img1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void backClosesOnlyThePreviewAndClearsTheFlag() {
        LockScreen real = open();
        real.onBackPressed();
        assertFalse(real.isFinishing());

        Constants.isPreview = true;
        LockScreen preview = open();
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertFalse(Constants.isPreview);
    }

    @Test
    public void fullScreenWithStoredBackgroundAndClockRedrawnOnEachTick() {
        PreferenceData.setBackgroundColor(app, 0xFF4488CC);
        LockScreen lock = open();
        assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0xFF4488CC, ((ColorDrawable) lock.findViewById(R.id.main_layout).getBackground()).getColor());
        Bitmap before = clock(lock);
        // The broadcast is delivered only once the main looper is idled. Each tick draws a new
        // bitmap, so the clock must then hold a different object than before.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, clock(lock));
    }

    @Test
    public void clockReceiverIsHeldOnlyWhileResumed() {
        ActivityController<LockScreen> controller = Robolectric.buildActivity(LockScreen.class).setup();
        controller.pause();
        // Counting matches, rather than checking for one, means a second registration on resume
        // would also fail with a count of 2.
        assertEquals(0, tickReceivers());
        controller.resume();
        assertEquals(1, tickReceivers());
    }

    private long tickReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction(Intent.ACTION_TIME_TICK)).count();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clockIsDrawnInTheStoredColour() {
        PreferenceData.setTimeColor(app, 0xFFCC4444);
        PreferenceData.setDateColor(app, 0xFFCC4444);
        Bitmap clock = clock(open());
        int[] pixels = new int[clock.getWidth() * clock.getHeight()];
        clock.getPixels(pixels, 0, clock.getWidth(), 0, 0, clock.getWidth(), clock.getHeight());
        int inColour = 0;
        // Only pixels exactly equal to the colour are counted. Anti-aliased glyph edges are
        // blended with the background, so the threshold of 500 rests on solid glyph interiors.
        for (int pixel : pixels) {
            if (pixel == 0xFFCC4444) {
                inColour++;
            }
        }
        assertTrue(inColour > 500);
    }

    @Test
    public void touchPlaysTheFramesThenUnlocks() {
        LockScreen lock = open();
        touch(lock);
        int[] frames = {R.drawable.a_3, R.drawable.a_5, R.drawable.a_7, R.drawable.a_8, R.drawable.a_9,
                R.drawable.a_10, R.drawable.a_11};
        // Each 100 ms step must show the next frame, and the activity must not finish before the
        // last one. After the seventh frame it must be finishing.
        for (int frame : frames) {
            assertFalse(lock.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(frame, shadowOf(lock.findViewById(R.id.img_bg).getBackground()).getCreatedFromResId());
        }
        assertTrue(lock.isFinishing());
        // One more step must leave nothing scheduled on the main looper, so the animation must not
        // keep posting after it unlocks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void lighterSoundPlaysOnlyWhileSoundIsOn() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Robolectric's media player needs media info for a source before it plays. The provider
        // gives default info for every source, and the create listener collects the shadow of each
        // player made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        PreferenceData.setSoundFlag(app, false);
        touch(open());
        // With sound off, no player may be created for the lighter sound at all, not merely left
        // unstarted.
        assertTrue(players.stream().noneMatch(p -> p.getSourceResId() == R.raw.lightersound));

        PreferenceData.setSoundFlag(app, true);
        touch(open());
        assertTrue(players.stream().anyMatch(p -> p.getSourceResId() == R.raw.lightersound
                && p.getState() == ShadowMediaPlayer.State.STARTED));
    }
}
