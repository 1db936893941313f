package com.inmobi.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.inmobi.ads.listeners.BannerAdEventListener;

/**
 * Stand-in for the InMobi ad SDK's banner: an empty view. There is no ad service here, so a load
 * fetches and shows nothing and calls no listener.
 */
public class InMobiBanner extends View {

    public InMobiBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void load() {
    }

    public void setListener(BannerAdEventListener listener) {
    }
}
