/*
 * ViewType.bindView turns width and height into fresh ViewGroup.LayoutParams for each view it
 * binds.
 */
package com.inmobi.media;

/**
 * What every asset's view is given on binding: its size on screen, in pixels or a
 * ViewGroup.LayoutParams constant.
 */
public final class ViewConfig {

    final int width;
    final int height;

    public ViewConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
