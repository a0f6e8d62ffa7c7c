/*
 * Drives the settings screen from click ids to stored preferences and the lock service. onCreate
 * builds the ad views, picks a temp file location, wires views to onClick, loads the saved lock
 * and sound flags into fields and sets the toggle icons from them. onClick keeps each field and
 * its PreferenceData entry in step, starting or stopping LockScreenService for the lock toggle.
 * Several actions first show the interstitial when it is loaded. The static sign and
 * isNetworkConnected are shared with LockScreen, and back goes through a confirm dialog.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenraro.girl.smoke.screen.lock.constants.Constants;
import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Settings screen for lock and sound toggles, colours, preview and store links. Opening it also
 * starts the lock service while the lock is on.
 */
public class MainActivity extends Activity implements OnClickListener {

    final static int CAMERA_CAPTURE = 1;
    final static int LIBRARY_PIC_REQUEST = 3;
    public final static int MEDIA_TYPE_IMAGE = 1;
    public final static String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg"; //$NON-NLS-1$
    public final static String TEMP_PHOTO_FILE_NAME2 = "temp_photo2.jpg"; //$NON-NLS-1$
    static final int Gallery_PIC = 3;
    private static final int PICK_IMAGE = 1;
    private static final int TAKE_IMAGE = 2;
    private static Uri imageUri;
    /**
     * Evaluated once when the class loads, so later storage changes are not reflected.
     */
    private static String extStorageDirectory = Environment
            .getExternalStorageDirectory().toString();
    public AlertDialog.Builder alert;
    public AlertDialog.Builder alertDialog;
    /**
     * Shared with LockScreen; rewritten by getHashKey before each interstitial request here and
     * null until its first successful run.
     */
    public static String sign;
    private ImageView lock_btn, sound_btn;
    private RelativeLayout share;
    private RelativeLayout rate;
    private RelativeLayout more;
    private RelativeLayout preview;
    private RelativeLayout screenBackground;
    private RelativeLayout color;
    private RelativeLayout rl_preview, rl_rateUS, rl_share, rl_moreApps, rl_more;
    private RelativeLayout relativelockstatus;
    private RelativeLayout relativeSoundstatus;
    private RelativeLayout colorLayout;
    private TextView lock_text, preview_text, color_text;
    private TextView sound_text, preview2_text, color2_text;
    /**
     * Placeholder values; onCreate replaces both from PreferenceData before any click can read
     * them.
     */
    private Boolean lock_flag = true;
    private Boolean sound_flag = true;
    private Boolean back_flag = false;
    private Boolean back_screen_flag = false;
    final int PIC_CROP = 2;

    // Temporary values..
    public static Bitmap bmap_BG;
    public static Bitmap bmap_Screen_BG;
    private File mFileTemp;
    /**
     * Captured when the activity object is built, before onCreate uses it to choose where
     * mFileTemp lives.
     */
    private String state = Environment.getExternalStorageState();

    private MediaPlayer mediaPlayer;
    int check = 0;
    private LinearLayout adLayout;
    private AdView adview;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_launcher_setting);

        // The interstitial is loaded once here and again after every close, so each later show
        // uses the next loaded ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.adMobInterstitialId));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                super.onAdClosed();
            }
        });
        // Same network test as LockScreen: a banner only with an active network, otherwise the
        // container is hidden.
        adLayout = (LinearLayout) findViewById(R.id.adLayout);
        if (isNetworkConnected(getApplicationContext())) {
            adview = new AdView(MainActivity.this);
            adview.setAdSize(AdSize.BANNER);
            adview.setAdUnitId(getString(R.string.adMobId));
            adLayout.addView(adview);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);

        } else {
            adLayout.setVisibility(View.GONE);
        }

        // On mounted external storage the temp photo path is in the storage root; otherwise it
        // falls back to the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }

        lock_btn = (ImageView) findViewById(R.id.lock_img);
        sound_btn = (ImageView) findViewById(R.id.sound_img);

        screenBackground = (RelativeLayout) findViewById(R.id.screenBackgroundLayout);
        color = (RelativeLayout) findViewById(R.id.colorLayout);
        preview = (RelativeLayout) findViewById(R.id.previewLayout);
        lock_text = (TextView) findViewById(R.id.Lock_text);
        sound_text = (TextView) findViewById(R.id.sound_text);
        preview_text = (TextView) findViewById(R.id.preview_title);
        color_text = (TextView) findViewById(R.id.color_title);

        rate = (RelativeLayout) findViewById(R.id.rateUS);
        share = (RelativeLayout) findViewById(R.id.share);
        more = (RelativeLayout) findViewById(R.id.moreApps);

        lock_btn.setOnClickListener(this);
        sound_btn.setOnClickListener(this);
        preview.setOnClickListener(this);
        screenBackground.setOnClickListener(this);
        color.setOnClickListener(this);
        rate.setOnClickListener(this);
        share.setOnClickListener(this);
        more.setOnClickListener(this);

        // init looks up several of the same ids and sets this listener on them again; a view holds
        // one click listener, so each click still reaches onClick once.
        init();

        /**** Start Lockscreen service here *****/

        // The toggles start from the stored flags, so a tap always flips what the icons show.
        lock_flag = PreferenceData.getLockFlag(getApplicationContext());
        sound_flag = PreferenceData.getSoundFlag(getApplicationContext());

        Intent lockServiceIntent = new Intent(MainActivity.this, LockScreenService.class);
        // The service is started only while the stored lock flag is on.
        if (lock_flag) {
            // Starting a service that is already running makes no second instance, so reopening
            // this screen just sends one more start command.
            startService(lockServiceIntent);
        }

        // Icons are set from PreferenceData again, the same values just copied into the fields.
        if (PreferenceData.getLockFlag(getApplicationContext())) {
            lock_btn.setImageResource(R.drawable.on);
        } else {
            lock_btn.setImageResource(R.drawable.off);
        }

        if (PreferenceData.getSoundFlag(getApplicationContext())) {
            sound_btn.setImageResource(R.drawable.on);
        } else {
            sound_btn.setImageResource(R.drawable.off);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.previewLayout:
                // When an ad is loaded it is shown and LockScreen is still started right after, so
                // both open from one tap.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                Intent i = new Intent(MainActivity.this, LockScreen.class);
                // Set before startActivity so LockScreen's onBackPressed lets back close the
                // preview; LockScreen clears it again.
                Constants.isPreview = true;
                startActivity(i);

                break;
            case R.id.lock_img:

                // Branches on the in-memory flag, which matches the icon. Example: stored true
                // shows on; a tap stops the service, shows off and stores false; the next tap
                // reverses all three.
                if (lock_flag) {
                    lock_btn.setImageResource(R.drawable.off);


                    // DISABLE OPTION
                    Intent disable = new Intent(
                            MainActivity.this, LockScreenService.class);
                    stopService(disable);

                    Toast.makeText(getApplicationContext(), "Disabled",
                            Toast.LENGTH_SHORT).show();
                    lock_flag = false;
                    PreferenceData.setLockFlag(getApplicationContext(), lock_flag);
                } else {
                    Toast.makeText(getApplicationContext(), "Enabled",
                            Toast.LENGTH_SHORT).show();
                    lock_btn.setImageResource(R.drawable.on);

                    // ENABLE OPTION
                    Intent enable = new Intent(
                            MainActivity.this, LockScreenService.class);
                    startService(enable);

                    lock_flag = true;
                    PreferenceData.setLockFlag(getApplicationContext(), lock_flag);
                }

                break;

            case R.id.sound_img:

                // LockScreen reads the sound flag on each touch-down, so the new value takes
                // effect on the next touch without restarting anything.
                if (sound_flag) {
                    sound_btn.setImageResource(R.drawable.off);
                    sound_flag = false;
                    PreferenceData.setSoundFlag(getApplicationContext(), sound_flag);
                } else {
                    sound_btn.setImageResource(R.drawable.on);
                    sound_flag = true;
                    PreferenceData.setSoundFlag(getApplicationContext(), sound_flag);
                }
                break;

            case R.id.screenBackgroundLayout:
                // The picker opens at a fixed initial colour constant, not the colour currently
                // stored.
                HSVColorPickerDialog cp = new HSVColorPickerDialog(this, 0xFF4488CC, new HSVColorPickerDialog.OnColorSelectedListener() {

                    @Override
                    public void colorSelected(Integer color) {
                        // Only stored; LockScreen reads it in onCreate, so an open lock screen
                        // keeps its old colour until recreated.
                        PreferenceData.setBackgroundColor(getApplicationContext(), color);

                    }
                });
                cp.setTitle("Pick Background color");
                cp.show();
                break;

            case R.id.colorLayout:
                HSVColorPickerDialog cpd = new HSVColorPickerDialog(this, 0xFF4488CC, new HSVColorPickerDialog.OnColorSelectedListener() {

                    @Override
                    public void colorSelected(Integer color) {
                        // One picked colour is saved as both the date and the time colour.
                        PreferenceData.setDateColor(getApplicationContext(), color);
                        PreferenceData.setTimeColor(getApplicationContext(), color);
                    }
                });
                cpd.setTitle("Pick Time & Date color");
                cpd.show();
                break;


            case R.id.rateUS:
                // Rate and more apps both offer the interstitial first and then open their store
                // links regardless.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                    crossPromotion("market://details?id=com.fenraro.girl.smoke.screen.lock");
                break;
            case R.id.share:
                btnShareOnClick();
                break;
            case R.id.moreApps:
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                    crossPromotion("https://play.google.com/store/apps/developer?id=Sample+Developer");
                break;
        }
    }

    /**
     * Returns true whenever the system reports an active network entry, without checking whether
     * that network is actually connected; null means no default network.
     */
    public static boolean isNetworkConnected(Context ctx) {
        final ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        return (ni != null);
    }

    /**
     * Any string is parsed as a URI and viewed; if no app can handle it, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    private void crossPromotion(String appAddress) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(appAddress));
        startActivity(i);

    }

    /**
     * Builds a plain-text send intent whose text carries the app's store link built from the
     * package name, and wraps it in a chooser so the user picks the target app.
     */
    private void btnShareOnClick() {
        String appPackage = "com.fenraro.girl.smoke.screen.lock";
        String url = "https://play.google.com/store/apps/details?id="
                + appPackage;

        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        // Marks the launched activity so that a task reset clears it and the user comes back to
        // this app rather than the share target.
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        share.putExtra(
                android.content.Intent.EXTRA_SUBJECT,
                "Smoke Cigarette Screen Lock");
        share.putExtra(
                android.content.Intent.EXTRA_TEXT,
                "Smoke Cigarette Screen Lock. App Available here..Play Link \n"
                        + url);

        // createChooser asks every time, even if the user set a default app for sending text.
        startActivity(Intent.createChooser(share,
                "Share this app via"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back never finishes directly; it always routes through the confirm dialog.
     */
    @Override
    public void onBackPressed() {
        exitDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Method To Initialise Variables With UI...
    public void init() {

        rl_preview = (RelativeLayout) findViewById(R.id.previewLayout);
        relativelockstatus = (RelativeLayout) findViewById(R.id.LockLayout);
        relativeSoundstatus = (RelativeLayout) findViewById(R.id.soundLayout);
        colorLayout = (RelativeLayout) findViewById(R.id.colorLayout);


        rl_rateUS = (RelativeLayout) findViewById(R.id.rateUS);
        rl_share = (RelativeLayout) findViewById(R.id.share);
        rl_moreApps = (RelativeLayout) findViewById(R.id.moreApps);


        rl_preview.setOnClickListener(this);
        colorLayout.setOnClickListener(this);

        rl_rateUS.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_moreApps.setOnClickListener(this);

    }

    /**
     * Same scheme as LockScreen.playSound: a fresh player per call, released by its completion
     * listener, with any exception dropped so no sound plays.
     */
    public void playSound(int sound) {
        try {
            mediaPlayer = MediaPlayer.create(this, sound);
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            mediaPlayer
                    .setOnCompletionListener(new OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.stop();
                            mp.release();
                            // Clearing the field on completion keeps it from pointing at a
                            // released player.
                            mediaPlayer = null;
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Method to request for an interstitial ad.
     */
    private void requestNewInterstitial() {
        // Refreshes sign right before building the request, so the test-device id is recomputed
        // for every load.
        getHashKey();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(sign).build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Hashes each signing certificate returned for the package with SHA (the SHA-1 alias) and
     * Base64-encodes it; with several signatures only the last hash stays in sign, and
     * Base64.DEFAULT ends the string with a newline.
     */
    public void getHashKey() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.fenraro.girl.smoke.screen.lock",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                // The hash is logged at error level on every request.
                Log.e("MY KEY HASH:", sign);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On a lookup or digest failure the error is only logged and sign keeps its previous
            // value.
            Log.e("MY KEY HASH:", "NAME NOT FOUND");
        } catch (NoSuchAlgorithmException e) {
            Log.e("MY KEY HASH:", "NO SUCH ALGORITHM");
        }
    }

    /**
     * The dialog is not cancelable, so only its buttons close it; both show a loaded interstitial,
     * Yes then finishes the activity and No just dismisses the dialog.
     */
    private void exitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Your Title");
        alertDialogBuilder.setMessage("Do You Really want to Exit!")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                }
                                MainActivity.this.finish();
                            }
                        })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        // cancel dismisses the dialog through its cancel path; the activity stays
                        // open.
                        dialog.cancel();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
}
