/*
 * Drives the app under Robolectric: the theme and grid of MainActivity, taps on the grid, and
 * ViewActivity showing an image and setting it as the wallpaper around an InMobiInterstitial ad.
 * Glide decodes off the main thread, so tests poll with await. tearDown resets Glide and the
 * static fields the app reads, Constant.color and CustomAdapter.adCount, because static values
 * would otherwise carry from one test into the next.
 */
package com.lorvanor.coolwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {

    /** Glide decodes on background threads: runs the main looper until done, for a few seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of idling plus a 10 ms sleep give about three seconds before the final check
        // fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Idling runs the main-thread callbacks that Glide posts once a background decode
            // ends.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a wait that ran out fails here and not at a later, less clear
        // assertion.
        assertTrue(done.getAsBoolean());
    }

    @After
    public void tearDown() {
        Glide.tearDown();
        // This is the colour that the theme test shows giving the default AppTheme, so each test
        // starts on that theme.
        Constant.color = 0xFF3B5998;
        // gridTapsAlternateAdAndImage expects its first tap to open nothing, which depends on this
        // counter starting from zero.
        CustomAdapter.adCount = 0;
    }

    /** Starts the app and waits until each grid cell shows its image. */
    static MainActivity startWithImages() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.grid);
        // getChildCount counts only the cells laid out on screen, not every item of the adapter.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = grid.getChildAt(i).findViewById(R.id.imageview);
            await(() -> cell.getDrawable() != null);
        }
        return activity;
    }

    @Test
    public void startShowsOneCellPerWallpaperWithItsImage() throws InterruptedException {
        MainActivity activity = startWithImages();
        RecyclerView grid = activity.findViewById(R.id.grid);
        // Every wallpaper needs a laid-out cell for this to pass, so the whole list must fit on
        // the Robolectric screen.
        assertEquals(activity.getResources().getStringArray(R.array.wallpapers).length, grid.getChildCount());
    }

    private static int colorPrimary(MainActivity activity) {
        TypedValue value = new TypedValue();
        // Passing true resolves references down to the final value, so data holds the ARGB colour
        // itself.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void startAppliesTheStyleOfAListedColourElseAppTheme() {
        // 0xFF4CAF50 maps to AppTheme_green and its own colorPrimary, while 0xFF123456 falls back
        // to AppTheme, whose colorPrimary is 0xFF3B5998.
        Constant.color = 0xFF4CAF50;
        assertEquals(0xFF4CAF50, colorPrimary(Robolectric.setupActivity(MainActivity.class)));
        assertEquals(R.style.AppTheme_green, Constant.theme);
        Constant.color = 0xFF123456;
        assertEquals(0xFF3B5998, colorPrimary(Robolectric.setupActivity(MainActivity.class)));
        assertEquals(R.style.AppTheme, Constant.theme);
    }

    @Test
    public void gridTapsAlternateAdAndImage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.grid);
        // The first tap opens nothing, the second opens ViewActivity for item 1, and the third
        // opens nothing again: the count runs across taps, not per cell.
        grid.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getResources().getStringArray(R.array.wallpapers)[1], opened.getStringExtra("images"));
        // The index travels as a string, "1" for the second cell.
        assertEquals("1", opened.getStringExtra("idx"));
        grid.getChildAt(2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static ActivityController<ViewActivity> viewActivity(String image) {
        // Builds the same extras a tap on cell 1 would send, with an image URL of the test's
        // choosing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class)
                .putExtra("images", image).putExtra("idx", "1");
        return Robolectric.buildActivity(ViewActivity.class, intent);
    }

    @Test
    public void viewShowsTheTappedImageFullScreen() throws InterruptedException {
        ViewActivity activity = viewActivity("file:///android_asset/green.png").setup().get();
        ImageView image = activity.findViewById(R.id.viewImage);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        // The mask isolates the IMMERSIVE bit, so other system UI flags cannot fail the check.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Test
    public void setBackgroundWaitsForTheAdThenSetsTheShownImage() throws InterruptedException {
        // Only create() runs here, so the first tap below lands before start and resume.
        ActivityController<ViewActivity> controller = viewActivity("file:///android_asset/green.png").create();
        ViewActivity activity = controller.get();
        View button = activity.findViewById(R.id.setBackground);
        button.performClick();
        controller.start().resume().visible();
        ImageView image = activity.findViewById(R.id.viewImage);
        await(() -> image.getDrawable() != null);
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        // The image has loaded, yet there is still no wallpaper, so the early tap did not set one.
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        button.performClick();
        // Delivers whatever the second tap posted to the main looper before the wallpaper is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame requires the very bitmap on screen to reach WallpaperManager, not a fresh
        // decode of the image.
        assertSame(((BitmapDrawable) image.getDrawable()).getBitmap(), shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The expected text ends in a space, so it must match the app's message character for
        // character.
        assertEquals("Set Wallpaper Successfully ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAFailedAdLoadATapSetsTheShownImageOrSaysItHasNotLoaded() throws InterruptedException {
        // With no active network, InMobiInterstitial's load reports onAdLoadFailed, so both
        // activities here run after a failed ad load.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With none.png no image ever appears, so a tap can only report that the wallpaper has not
        // loaded.
        ViewActivity missing = viewActivity("file:///android_asset/none.png").setup().get();
        // Idling delivers the posted load failure before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        missing.findViewById(R.id.setBackground).performClick();
        assertEquals("Wallpaper not load yet!", ShadowToast.getTextOfLatestToast());
        ViewActivity activity = viewActivity("file:///android_asset/green.png").setup().get();
        ImageView image = activity.findViewById(R.id.viewImage);
        await(() -> image.getDrawable() != null);
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        assertNull(shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // No idling follows this tap, because once the ad has failed the wallpaper is set within
        // the click itself.
        activity.findViewById(R.id.setBackground).performClick();
        assertSame(((BitmapDrawable) image.getDrawable()).getBitmap(), shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
