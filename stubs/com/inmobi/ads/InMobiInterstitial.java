package com.inmobi.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

/**
 * Stand-in for the InMobi ad SDK's interstitial, with no ad service behind it: a load fails when
 * the device has no network and succeeds otherwise, and a shown ad is displayed, unlocks its
 * rewards and is dismissed at once. Every callback comes later on the main thread, never inside
 * the call that caused it.
 */
public final class InMobiInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final InterstitialAdEventListener listener;

    /**
     * placementId is ignored here, while the SDK uses it to choose which ad unit to serve.
     */
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        handler.post(() -> {
            if (network == null || !network.isConnected()) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No network"));
                return;
            }
            listener.onAdFetchSuccessful(this, new AdMetaInfo());
            listener.onAdLoadSucceeded(this, new AdMetaInfo());
        });
    }

    public void show() {
        handler.post(() -> {
            listener.onAdWillDisplay(this);
            listener.onAdDisplayed(this, new AdMetaInfo());
            listener.onRewardsUnlocked(this, new HashMap<>());
            listener.onAdDismissed(this);
        });
    }
}
