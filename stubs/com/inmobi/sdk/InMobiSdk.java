package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi ad SDK, which can't be had here: initialisation completes, with no
 * error, later on the main thread.
 */
public final class InMobiSdk {

    /**
     * accountId and consent are ignored here, while the SDK uses both when it initialises.
     */
    public static void init(Context context, String accountId, JSONObject consent, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
