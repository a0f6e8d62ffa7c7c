/*
 * Shows a full-screen lock screen that closes through a touch-driven animation. onCreate loads
 * ads, applies the stored background colour, paints the clock and creates the receiver that
 * onResume registers and onPause unregisters. A touch-down on img1 may play a sound and starts a
 * 100 ms loop stepping img_bg through seven frames. On the last frame it offers the interstitial
 * and finishes.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenraro.girl.smoke.screen.lock.constants.Constants;
import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

public class LockScreen extends Activity implements OnTouchListener
{
	protected int background_color;
	/**
	 * True from a touch-down until the last frame; the loop swaps frames only while it is set,
	 * though count advances on every tick.
	 */
	private Boolean armed_flag = false;
	/**
	 * Set by the first touch-down and never cleared here, so each activity instance starts at most
	 * one frame loop.
	 */
	private Boolean anim_flag = false;
	private RelativeLayout main_layout;
	SharedPreferences pref;
	int lockCount;

	private int count;
	private TimeChangeReceiver receiver;

	private ImageView img1;
	private ImageView full;
	private ImageView img_bg;
	private int counter = 0;
	private Boolean preview = null;
	private int sliderImagePosition;
	private MediaPlayer mediaPlayer;

	private AdView adview;
	private LinearLayout adLayout;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_lock_screen);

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
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		// The banner is built only when an active network exists; otherwise its container is
		// hidden so it takes no room.
		if (MainActivity.isNetworkConnected(getApplicationContext())) {
			adview = new AdView(LockScreen.this);
			adview.setAdSize(AdSize.BANNER);
			adview.setAdUnitId(getString(R.string.adMobId));
			adLayout.addView(adview);
			AdRequest adRequest = new AdRequest.Builder().build();
			adview.loadAd(adRequest);

		} else {
			adLayout.setVisibility(View.GONE);
		}
		// Getting Screen Height and Width of Phone Screen
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		main_layout = (RelativeLayout) findViewById(R.id.main_layout);

		// Read on every creation, so a colour picked in the settings screen shows the next time
		// this activity opens.
		background_color = PreferenceData.getBackgroundColor(getApplicationContext());

		main_layout.setBackgroundColor(background_color);
		
		img_bg = (ImageView) findViewById(R.id.img_bg);
		img1 = (ImageView) findViewById(R.id.img1);

		img1.setOnTouchListener(this);
	    // Must run before onResume, which registers the receiver created here.
	    initDigitalClock();
   
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// ACTION_TIME_TICK arrives once a minute and only reaches receivers registered at runtime,
		// so it is registered just for the visible period.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Released here and registered again in onResume.
		unregisterReceiver(receiver);
	}
	
	private void initDigitalClock()
	{
		ImageView ivClock = (ImageView) findViewById(R.id.ivClock);
		
		LargeClockPainter painter =  new LargeClockPainter(this);
		Bitmap bitmap = painter.draw(this);
		ivClock.setImageBitmap(bitmap);
		
		receiver = new TimeChangeReceiver(ivClock);
		
	}

	/**
	 * Back closes the screen only in preview mode, then clears the flag so later launches ignore
	 * back again.
	 */
	public void onBackPressed()
	{
		if(Constants.isPreview)
		{
		super.onBackPressed();
		Constants.isPreview = false;}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returns false for the home key, reporting it as not handled instead of passing it to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_HOME)
		{
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	// Slider Animation
	private void sliderAnimation()
	{
		// Each call makes a new Handler on the calling thread's looper; the first call comes from
		// onTouch on the UI thread, so every frame change runs there.
		final Handler handler = new Handler();
		// Ticks every 100 ms and reposts itself on every tick until the activity finishes.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// A single loop runs from the first touch, so count starts at 0 and the first
				// frame is a_3.
				++count;
				
				if (armed_flag)
				{
					if (count > 7)
					{
						count = 1;
					}
					
					if (count == 1)
					{
						img_bg.setBackgroundResource(R.drawable.a_3);
					}
					if (count == 2)
					{
						img_bg.setBackgroundResource(R.drawable.a_5);
					}
					if (count == 3)
					{
						img_bg.setBackgroundResource(R.drawable.a_7);
					}
					if (count == 4)
					{
						img_bg.setBackgroundResource(R.drawable.a_8);
					}
					if (count == 5)
					{
						img_bg.setBackgroundResource(R.drawable.a_9);
					}
					if (count == 6)
					{
						img_bg.setBackgroundResource(R.drawable.a_10);
					}
					// Worked timing: with the first touch at 0 ms, a_3 appears at 100 ms and a_11
					// at 700 ms, when the ad is offered and the activity finishes.
					if (count == 7)
					{
						img_bg.setBackgroundResource(R.drawable.a_11);
						armed_flag = false;

						if (mInterstitialAd.isLoaded()) {
							mInterstitialAd.show();
						}
						finish();
					}
				}

				// After finish() this check is true, so the chain stops on the seventh frame.
				if (!isFinishing()) {
					sliderAnimation();
				}
			}
		}, 100);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_UP:
				
				break;
			case MotionEvent.ACTION_DOWN:
				armed_flag = true;
				// Playing Sound
				if(PreferenceData.getSoundFlag(LockScreen.this)) {
					playSound(R.raw.lightersound);
				}

				// A second touch leaves the running loop alone.
				if (!anim_flag) {
					anim_flag = true;
					sliderAnimation();
				}
				break;
			case MotionEvent.ACTION_MOVE:

				break;
		}
		return false;
	}
	
	public void Show_Toast(String msg)
	{
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
	}
	
	public void playSound(int sound) {
		try {
			// A new player is created on every call; if create fails and returns null, the next
			// call throws and the empty catch drops it, so the touch continues silently.
			mediaPlayer = MediaPlayer.create(this, sound);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			mediaPlayer
			.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Each player releases itself through its own mp argument, so one replaced by
					// a second touch is still freed.
					mp.stop();
					mp.release();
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
		// MainActivity.sign is a static set only by MainActivity.getHashKey, so this request uses
		// whatever value that last computed in this process.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(MainActivity.sign).build();
		mInterstitialAd.loadAd(adRequest);
	}

}
