/*
 * Holds the key strings under which PreferenceData stores each setting in the default
 * SharedPreferences, plus a few mutable shared settings.
 */
package com.fenraro.girl.smoke.screen.lock.constants;

public class Constants {
    // SharedPreferences keys
    public static final String PREF_PERSON_NAME= "personname";
    /**
     * Each value is the stored key, so changing one orphans data already saved under the old
     * string. Two constants sharing a value would overwrite each other.
     */
    public static final String PREF_PERSON_PHOTO= "personphoto";
    public static final String PREF_NAME_CHECK_PHOTO= "photo";
    public static final String PREF_NAME_CHECK_LOCK= "lock";
    public static final String PREF_NAME_CHECK_SOUND= "sound";
    public static final String PREF_NAME_CHECK_RATE= "photoooo";
    public static final String PREF_NAME_DATE= "dates";
    public static final String PREF_NAME_TIME= "ABC";
    public static final String PREF_NAME_BACK= "backg";
    public static final String PREF_NAME_COLOR= "xyz";
    public static final String PREF_GALLERY_IMAGE= "image";
    public static final String PREF_IMAGE_PATH= "filepath";
    public static final String PREF_TOGGLE_BTN= "togle";
    public static final String PREF_BATTERY= "bt";
    public static final String PREF_BG = "bgg";
    public static final String PREF_FRAME = "frame";
    public static final String LOCK_STATUS = "loock";
    public static final String SOUND_STATUS = "snd";
    public static final String PATH = "bck";
    public static final String BACK_PATH = "bckp";
    public static final String BG_FLAG = "bckpi";
    public static final String SCREEN_BG_FLAG = "bckps";
    /**
     * Holds the page index that Wallpapers saves on every swipe.
     */
    public static final String position_bg = "bckpsss";
    public static final String lockcount = "bckpsssas";

    /**
     * Unlike the keys above, these are not final, so any code can reassign them at runtime.
     */
    public static String SETTING_PREFERENCE="settingPreference";
    public static String SETTING_LOCKSCREEN_THEME="LOCKSCREEN_Theme";
    public static String SETTING_LOCKSCREEN_SERVICE_STATUS="LOCKSCREEN_SERVICE_STATUS";
    /**
     * Static state lives only in memory and returns to false after a process restart.
     */
    public static boolean isPreview=false;
}
