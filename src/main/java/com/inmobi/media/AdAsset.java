/*
 * Carries one asset's bytes and kind to ViewFactory, which picks a view type by the gif flag.
 */
package com.inmobi.media;

/**
 * An ad's asset: its kind (an image or a GIF) and its content, the encoded file.
 */
public final class AdAsset {

    final boolean gif;
    final byte[] content;

    public AdAsset(boolean gif, byte[] content) {
        this.gif = gif;
        this.content = content;
    }
}
