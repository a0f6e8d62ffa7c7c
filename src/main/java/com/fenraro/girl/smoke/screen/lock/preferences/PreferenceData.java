/*
 * Wraps the app's default SharedPreferences with one typed getter and setter per setting, each
 * pair sharing a key from Constants. Every setter opens an editor, writes a single value and
 * commits it synchronously. Every getter reads the same key and falls back to a fixed default when
 * nothing has been saved. Values therefore persist across restarts and are visible to any
 * component that calls these methods with a Context of the app.
 */
package com.fenraro.girl.smoke.screen.lock.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenraro.girl.smoke.screen.lock.constants.Constants;

public class PreferenceData {

    /**
     * All accessors go through this one method, so every setting lives in the package's default
     * preferences file. Switching to another file here moves them all together.
     */
    public static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }


    public static void setNameColor(Context ctx, int color) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.PREF_NAME_COLOR, color);
        // commit writes to disk before returning, and its boolean result is ignored. The same
        // pattern repeats in every setter, so each call blocks the calling thread until the write
        // completes.
        editor.commit();
    }

    public static int getNameColor(Context ctx) {
        // This default is returned when no colour has been stored. If the key held a non-int
        // value, getInt would throw ClassCastException instead.
        return getSharedPreferences(ctx).getInt(Constants.PREF_NAME_COLOR, -263);
    }


    public static void setBackgroundColor(Context ctx, int color) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.PREF_NAME_BACK, color);
        editor.commit();
    }

    public static int getBackgroundColor(Context ctx) {
        // The background colour has its own default, distinct from the name, time and date
        // colours, which share one.
        return getSharedPreferences(ctx).getInt(Constants.PREF_NAME_BACK, -16776959);
    }


    public static void setTimeColor(Context ctx, int color) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.PREF_NAME_TIME, color);
        editor.commit();
    }

    public static int getTimeColor(Context ctx) {
        return getSharedPreferences(ctx).getInt(Constants.PREF_NAME_TIME, -263);
    }


    public static void setDateColor(Context ctx, int color) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.PREF_NAME_DATE, color);
        editor.commit();
    }

    public static int getDateColor(Context ctx) {
        return getSharedPreferences(ctx).getInt(Constants.PREF_NAME_DATE, -263);
    }


    public static void setCheckLock(Context ctx, Boolean check) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // check is unboxed for putBoolean, so passing null throws NullPointerException before
        // anything is written. The other Boolean setters behave the same way.
        editor.putBoolean(Constants.PREF_NAME_CHECK_LOCK, check);
        editor.commit();
    }

    public static boolean getCheckLock(Context ctx) {
        // With nothing stored this returns true, as do the sound and photo checks below.
        return getSharedPreferences(ctx).getBoolean(Constants.PREF_NAME_CHECK_LOCK, true);
    }

    public static void setCheckSound(Context ctx, Boolean check) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Constants.PREF_NAME_CHECK_SOUND, check);
        editor.commit();
    }

    public static boolean getCheckSound(Context ctx) {
        return getSharedPreferences(ctx).getBoolean(Constants.PREF_NAME_CHECK_SOUND, true);
    }


    public static void setCheckPhotoAppear(Context ctx, Boolean check) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Constants.PREF_NAME_CHECK_PHOTO, check);
        editor.commit();
    }

    public static boolean getCheckPhotoAppear(Context ctx) {
        return getSharedPreferences(ctx).getBoolean(Constants.PREF_NAME_CHECK_PHOTO, true);
    }


    public static void setGalleryImages(Context ctx, int image) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.PREF_GALLERY_IMAGE, image);
        editor.commit();
    }

    public static int getGalleryImages(Context ctx) {
        // Returns 0 until an image index is saved.
        return getSharedPreferences(ctx).getInt(Constants.PREF_GALLERY_IMAGE, 0);
    }


    public static void setPersonPhotoPath(Context ctx, String photo) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(Constants.PREF_PERSON_PHOTO, photo);
        editor.commit();
    }

    public static String getPersonPhotoPath(Context ctx) {
        // The literal "empty" marks an unset path, so callers can compare against it rather than
        // check for null.
        return getSharedPreferences(ctx).getString(Constants.PREF_PERSON_PHOTO, "empty");
    }

    public static void setPersonName(Context ctx, String name) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(Constants.PREF_PERSON_NAME, name);
        editor.commit();
    }

    public static String getPersonName(Context ctx) {
        // Falls back to a fixed default name when none was saved.
        return getSharedPreferences(ctx).getString(Constants.PREF_PERSON_NAME, "Robin");
    }

    public static void setFrame(Context ctx, int frame) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.PREF_FRAME, frame);
        editor.commit();
    }

    public static int getFrame(Context ctx) {
        return getSharedPreferences(ctx).getInt(Constants.PREF_FRAME, 0);
    }

    public static void setBattery(Context ctx, Boolean check) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Constants.PREF_BATTERY, check);
        editor.commit();
    }

    public static boolean getBattery(Context ctx) {
        // Unlike most boolean settings here, the battery flag defaults to false.
        return getSharedPreferences(ctx).getBoolean(Constants.PREF_BATTERY, false);
    }

    public static void setBG(Context ctx, int color) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.PREF_BG, color);
        editor.commit();
    }

    public static int getBG(Context ctx) {
        // Defaults to 6 rather than 0 when nothing is stored.
        return getSharedPreferences(ctx).getInt(Constants.PREF_BG, 6);
    }

    public static void setLockFlag(Context ctx, Boolean flag) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Constants.LOCK_STATUS, flag);
        editor.commit();
    }

    public static Boolean getLockFlag(Context ctx) {
        // Returned as a boxed Boolean built from a primitive, so it is never null.
        return getSharedPreferences(ctx).getBoolean(Constants.LOCK_STATUS,true);
    }

    public static void setSoundFlag(Context ctx, Boolean flag) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Constants.SOUND_STATUS, flag);
        editor.commit();
    }


    public static Boolean getSoundFlag(Context ctx) {
        // Wallpapers reads this flag to decide whether a header tap goes back.
        return getSharedPreferences(ctx).getBoolean(Constants.SOUND_STATUS, true);
    }

    public static void setScreenBGPath(Context ctx, String path) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(Constants.PATH, path);
        editor.commit();
    }

    public static String getScreenBGPath(Context ctx) {
        // An empty string, not null, signals that no path has been saved. getBackgroundPath below
        // follows the same rule.
        return getSharedPreferences(ctx).getString(Constants.PATH,"");
    }

    public static void setBackgroundPath(Context ctx, String path) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(Constants.BACK_PATH, path);
        editor.commit();
    }

    public static String getBackgroundPath(Context ctx) {
        return getSharedPreferences(ctx).getString(Constants.BACK_PATH,"");
    }

    public static void setBGFlag(Context ctx, int color) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.BG_FLAG, color);
        editor.commit();
    }

    public static int getBGFlag(Context ctx) {
        // Both background flags default to 0 when unset.
        return getSharedPreferences(ctx).getInt(Constants.BG_FLAG, 0);
    }

    public static void setScreenBGFlag(Context ctx, int color) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(Constants.SCREEN_BG_FLAG, color);
        editor.commit();
    }

    public static int getScreenBGFlag(Context ctx) {
        return getSharedPreferences(ctx).getInt(Constants.SCREEN_BG_FLAG, 0);
    }

    public static void setPositionBackgroundFlag(Context ctx, int position) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // Written from Wallpapers on every page change and read when that screen opens. The
        // default of 0 selects its first page.
        editor.putInt(Constants.position_bg, position);
        editor.commit();
    }

    public static int getPositionBackgroundFlag(Context ctx) {
        return getSharedPreferences(ctx).getInt(Constants.position_bg, 0);
    }

    public static void setCheckRate(Context ctx, Boolean check) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Constants.PREF_NAME_CHECK_RATE, check);
        editor.commit();
    }

    public static boolean getCheckRate(Context ctx) {
        // Stays false until setCheckRate stores otherwise.
        return getSharedPreferences(ctx).getBoolean(Constants.PREF_NAME_CHECK_RATE, false);
    }


    public static void setLockCount(Context ctx, int count) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // Stores only the given value. An increment takes a separate get and set, and nothing here
        // makes that pair atomic.
        editor.putInt(Constants.lockcount, count);
        editor.commit();
    }

    public static int getLockCount(Context ctx) {
        return getSharedPreferences(ctx).getInt(Constants.lockcount, 0);
    }



}
