/*
 * Tests the Wallpapers screen under Robolectric. The page turned to must be stored at once and
 * used when the screen opens again. Tapping the header must finish the screen only when the stored
 * sound flag is on.
 */
package com.fenraro.girl.smoke.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.view.ViewPager;

import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Wallpapers open() {
        return Robolectric.buildActivity(Wallpapers.class).setup().get();
    }

    @Test
    public void reopensAtThePageLastTurnedTo() {
        ViewPager pager = (ViewPager) open().findViewById(R.id.viewPager);
        // At least three pages are needed for page 2 to exist.
        assertTrue(pager.getAdapter().getCount() > 2);
        pager.setCurrentItem(2);
        assertEquals(2, PreferenceData.getPositionBackgroundFlag(app));
        // A fresh activity has no page turned, so it must open on page 2 from the stored position
        // alone.
        assertEquals(2, ((ViewPager) open().findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void headerGoesBackOnlyWhileSoundIsOn() {
        // With sound stored off, the header tap must leave the screen open.
        PreferenceData.setSoundFlag(app, false);
        Wallpapers silent = open();
        silent.findViewById(R.id.header_img).performClick();
        assertFalse(silent.isFinishing());

        PreferenceData.setSoundFlag(app, true);
        Wallpapers wallpapers = open();
        wallpapers.findViewById(R.id.header_img).performClick();
        assertTrue(wallpapers.isFinishing());
    }
}
