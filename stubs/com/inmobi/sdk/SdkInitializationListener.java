package com.inmobi.sdk;

/**
 * Stand-in for the InMobi ad SDK's initialisation callback; a null error means success.
 */
public interface SdkInitializationListener {

    void onInitializationComplete(Error error);
}
