/*
 * Full-screen viewer that shows one image passed in the launching Intent and lets the user set it
 * as the device wallpaper behind an InMobi rewarded interstitial. onCreate initializes the InMobi
 * SDK, loads a banner and the interstitial, then loads the image with Glide. A button tap shows
 * the loaded ad or, once a load has failed, sets the wallpaper at once. Ad callbacks call
 * setBackgroundImage, which hands the ImageView's bitmap to WallpaperManager. The flags mCanShowAd
 * and mAdLoadFailed are written by those callbacks and read by the button.
 */
package com.lorvanor.coolwallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewActivity extends AppCompatActivity {


    public int countOpenImage;
    private ImageView imageView;
    private InMobiInterstitial mInterstitialAd;
    private Button setBack;
    private static final String TAG = "INMOBI";

    /**
     * Checked before mAdLoadFailed, so when both are true a tap shows the ad rather than setting
     * the wallpaper directly.
     */
    boolean mCanShowAd = false;
    /**
     * Set on a load failure and never cleared in this class, so after one failure any tap made
     * while mCanShowAd is false sets the wallpaper directly.
     */
    boolean mAdLoadFailed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The consent object carries a single key, gdpr_consent_available, set to true;
        // JSONObject.put declares a checked JSONException, hence the catch.
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The SDK is initialized before the banner and interstitial further down begin loading.
        InMobiSdk.init(this, getString(R.string.inmobi_account_id), consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
            }
        });


        // The layout must be set before inMobiBanner and the findViewById calls, which look up
        // views inside it.
        setContentView(R.layout.activity_view);

        // Hides the status and navigation bars; IMMERSIVE keeps them hidden until the user swipes
        // in from a screen edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
       inMobiBanner();


        setupRewardedInterstitial();
        imageView = findViewById(R.id.viewImage);
        setBack = findViewById(R.id.setBackground);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        String idx = getIntent().getStringExtra("idx");
        // Throws NumberFormatException if idx is missing or not a decimal integer; CustomAdapter
        // sends String.valueOf of the clicked position, which always parses.
        Integer.parseInt(idx);
        Log.d("MYINT", "intx" + idx);

        // Glide fills imageView asynchronously from the "images" extra, so setBackgroundImage can
        // run before the image has arrived.
        Glide.with(ViewActivity.this).load(getIntent().getStringExtra("images")).into(imageView);

        // the wallpaper is set from the interstitial callbacks
        setBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before an ad has loaded, or failed to load, a tap does nothing.
                if (mCanShowAd) {
                    mInterstitialAd.show();
                } else if (mAdLoadFailed) {
                    setBackgroundImage();
                }

            }
        });

    }
    /**
     * Until the view holds a BitmapDrawable, the image has not loaded; setBitmap needs the
     * SET_WALLPAPER permission and reports write failures as IOException.
     */
    private void setBackgroundImage(){

        if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(this, "Wallpaper not load yet!", Toast.LENGTH_SHORT).show();
            return;
        }
        // getBitmap returns the drawable's decoded bitmap as Glide loaded it, not the source file.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            wallpaperManager.setBitmap(bitmap);


            // The success toast appears only when setBitmap returns without an IOException.
            Toast.makeText(getApplicationContext(), "Set Wallpaper Successfully ", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            // A write failure shows the same message as an image that has not loaded yet.
            Toast.makeText(this, "Wallpaper not load yet!", Toast.LENGTH_SHORT).show();
        }
    }
    private void inMobiBanner(){
        InMobiBanner banner = findViewById(R.id.banner);
        banner.load();
        // Every override only delegates to the base listener, so banner events change no state in
        // this activity.
        banner.setListener(new BannerAdEventListener(){
            @Override
            public void onAdFetchFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                super.onAdFetchFailed(ad, status);
            }

            @Override
            public void onAdDisplayed(InMobiBanner ad) {
                super.onAdDisplayed(ad);
            }

            @Override
            public void onAdDismissed(InMobiBanner ad) {
                super.onAdDismissed(ad);
            }

            @Override
            public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                super.onAdLoadFailed(ad, status);

            }
        });

    }
    /**
     * The wallpaper is applied on rewards unlocked or display failure, and after a load failure on
     * the next tap; closing the ad before rewards are unlocked does not apply it.
     */
    private void setupRewardedInterstitial() {

        long placementId = 1612667795077L;

        // The anonymous listener reaches the activity's flags and setBackgroundImage directly.
        mInterstitialAd = new InMobiInterstitial(this,
                placementId,
                new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {

                        Log.d(TAG, "onAdLoadSuccessful with bid " + info.getBid());
                        // The tap handler reads this flag; it stays true after the ad is shown and
                        // dismissed.
                        mCanShowAd = true;
                    }

                    @Override
                    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                        Log.d(TAG, "Unable to load interstitial ad " + "(error message: " + status.getMessage());
                        // A missing ad does not block the wallpaper: the next tap applies it.
                        mAdLoadFailed = true;
                    }

                    @Override
                    public void onAdFetchSuccessful(InMobiInterstitial ad, AdMetaInfo info) {
                        Log.d(TAG, "onAdFetchSuccessful with bid " + info.getBid());
                    }

                    @Override
                    public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> map) {
                        Log.d(TAG, "onAdClicked " + map.size());
                    }

                    @Override
                    public void onAdWillDisplay(InMobiInterstitial ad) {
                        Log.d(TAG, "onAdWillDisplay");
                    }

                    @Override
                    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
                        Log.d(TAG, "onAdDisplayed");
                    }

                    @Override
                    public void onAdDisplayFailed(InMobiInterstitial ad) {
                        Log.d(TAG, "onAdDisplayFailed");
                        // Applying the wallpaper here means an ad that fails to display still
                        // delivers what the user tapped for.
                        setBackgroundImage();
                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial ad) {
                        Log.d(TAG, "onAdDismissed");
                        // Reloading after dismissal readies an ad for the next tap on the button.
                        mInterstitialAd.load();
                    }

                    @Override
                    public void onUserLeftApplication(InMobiInterstitial ad) {
                        Log.d(TAG, "onUserWillLeaveApplication");
                    }

                    @Override
                    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
                        Log.d(TAG, "onRewardsUnlocked " + rewards);
                        // The rewards map is only logged; any unlock, whatever its contents,
                        // applies the wallpaper.
                        setBackgroundImage();
                    }

                });
        // Starts the first load; the result arrives through onAdLoadSucceeded or onAdLoadFailed,
        // which set the flags the button reads.
        mInterstitialAd.load();
    }


}
