/*
 * Shows a full-screen, swipeable gallery of bundled wallpapers and remembers which one is chosen.
 * onCreate sets up the window and adds a banner ad only when a network is present. It then binds
 * the pager adapter and restores the page saved in preferences, and each page change is written
 * straight back, so the stored index follows the visible page. Tapping the header image can leave
 * the screen, and playSound plays a one-off clip.
 */
package com.fenraro.girl.smoke.screen.lock;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenraro.girl.smoke.screen.lock.preferences.PreferenceData;

public class Wallpapers extends Activity {


    private LinearLayout adLayout;
    private RelativeLayout ad;
    private AdView adview;

    ViewPager viewPager;
    PagerAdapter adapter;

    MediaPlayer mediaPlayer;
    private ImageView header_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper);


        ad = (RelativeLayout) findViewById(R.id.AddRelativeLayout);
        adLayout = (LinearLayout) findViewById(R.id.adLayout);

        // The ad view is created and requested only when a connection exists. Otherwise its
        // container is set to GONE so it takes no space.
        boolean checkInternet = MainActivity.isNetworkConnected(getApplicationContext());
        if (checkInternet) {
            adview = new AdView(this);
            adview.setAdSize(AdSize.BANNER);
            adview.setAdUnitId(getString(R.string.adMobId));
            adLayout.addView(adview);
            AdRequest request = new AdRequest.Builder().build();
            adview.loadAd(request);

        }
        // Internet Not Connected
        else {
            adLayout.setVisibility(View.GONE);
        }

        Toast.makeText(this,"Swipe and Select BackGround",Toast.LENGTH_SHORT).show();

        header_img = (ImageView) findViewById(R.id.header_img);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new BackgroundPagerAdapter();
        viewPager.setAdapter(adapter);
        // Restores the last selected wallpaper. The stored default of 0 opens the first page.
        viewPager.setCurrentItem(PreferenceData.getPositionBackgroundFlag(this));
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Persists every selection immediately, so leaving the screen needs no save step.
                PreferenceData.setPositionBackgroundFlag(Wallpapers.this, position);
            }
        });


        header_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes back only while the stored sound flag is true. When it is false, the tap
                // does nothing.
                if(PreferenceData.getSoundFlag(Wallpapers.this)) {
                    Wallpapers.this.onBackPressed();
                }
            }
        });
    }

    /**
     * One page a background image.
     */
    private class BackgroundPagerAdapter extends PagerAdapter {
        /**
         * Array order defines the page indices that the saved position refers to. Reordering or
         * inserting entries changes which image a stored index points at.
         */
        private final int[] backgrounds = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};

        @Override
        public int getCount() {
            return backgrounds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(Wallpapers.this);
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The pager only asks for positions below getCount, so the index stays inside the
            // array.
            page.setImageResource(backgrounds[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Creates a fresh player on each call and releases it on completion. Any failure, including
     * create returning null, is caught and the sound is skipped.
     */
    public void playSound(int sound) {

        try {

            mediaPlayer = MediaPlayer.create(Wallpapers.this, sound);
            mediaPlayer.seekTo(0);
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                    // Clearing the field keeps later code from touching a released player.
                    mediaPlayer = null;

                }

            });
        } catch (Exception e) {
        }
    }


}
