/*
 * Runs ViewFactory under Robolectric with real asset files. A PNG must become an ImageView holding
 * the decoded bitmap at the configured size. A GIF must become a GifView whose frames advance on
 * the main looper. Each type's reset must refuse the other type's view, while factory.resetView
 * clears its own.
 */
package com.inmobi.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFactoryTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final ViewFactory factory = new ViewFactory();
    private final ViewConfig config = new ViewConfig(40, 30);

    private static byte[] read(InputStream in) throws IOException {
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        return bytes;
    }

    @Test
    public void imageAssetBecomesAnImageViewThatResetClears() throws IOException {
        byte[] png = read(activity.getAssets().open("red.png"));
        ImageView view = (ImageView) factory.createView(activity, new AdAsset(false, png), config);
        // 90 is the decoded bitmap's own width, not the configured 40, because the config sets
        // only the layout params.
        assertEquals(90, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        // 30 comes from the ViewConfig, set by the base bindView.
        assertEquals(30, view.getLayoutParams().height);

        // A GifView is not an ImageView, so the image type declines it and clears nothing.
        assertFalse(factory.imageType.resetView(new GifView(activity)));
        assertTrue(factory.resetView(view));
        assertNull(view.getDrawable());
    }

    @Test
    public void gifAssetBecomesAPlayingGifViewThatResetClears() throws IOException {
        byte[] gif = read(getClass().getResourceAsStream("/red-blue.gif"));
        GifView view = (GifView) factory.createView(activity, new AdAsset(true, gif), config);
        // Attaching the view lets the frame steps it posted run on the main looper.
        activity.setContentView(view);
        // No idling is needed here, because setGifImpl has already taken the first frame during
        // createView.
        assertEquals(Color.RED, view.getFrame().getPixel(0, 0));
        // The assertions expect each 100 ms of idling to step one frame, red then blue, and the
        // third check shows playback wraps back to the first frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Color.BLUE, view.getFrame().getPixel(0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Color.RED, view.getFrame().getPixel(0, 0));

        assertFalse(factory.gifType.resetView(new ImageView(activity)));
        assertTrue(factory.resetView(view));
        // Passing null to setGifImpl removes the pending step and drops the frame, so playback
        // stops.
        assertNull(view.getFrame());
    }
}
