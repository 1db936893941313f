/*
 * Plays a Glide GifDecoder from the view's own message queue. setGifImpl cancels any pending step
 * and runs the next runnable at once. That runnable advances the decoder, keeps the frame for
 * onDraw, invalidates, and reposts itself after the new frame's delay, so it loops until it is
 * removed. frame is shared by the runnable and onDraw, and both run on the main thread.
 */
package com.inmobi.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * Plays a decoded GIF, each frame stretched over the view for its own delay, looping.
 */
public class GifView extends View {

    private GifDecoder gif;
    private Bitmap frame;
    private final Rect bounds = new Rect();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // advance comes before getNextFrame, so on a fresh decoder the first pass moves onto
            // the first frame before reading it.
            gif.advance();
            frame = gif.getNextFrame();
            invalidate();
            postDelayed(this, gif.getNextDelay());
        }
    };

    public GifView(Context context) {
        super(context);
    }

    /**
     * Starts playing the given GIF, or clears the view on null.
     */
    public void setGifImpl(GifDecoder gif) {
        // Without this, an earlier loop would keep stepping a decoder that is no longer shown,
        // alongside the new one.
        removeCallbacks(next);
        this.gif = gif;
        frame = null;
        if (gif != null) {
            next.run();
        }
        invalidate();
    }

    Bitmap getFrame() {
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frame, null, bounds, null);
        }
    }
}
