package com.inmobi.ads;

/**
 * Stand-in for the InMobi ad SDK's ad metadata. There is no auction here, so no ad has a bid.
 */
public final class AdMetaInfo {

    public double getBid() {
        return 0;
    }
}
