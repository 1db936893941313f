/*
 * Holds one string of R.array.wallpapers, built in MainActivity and read through getImages.
 */
package com.lorvanor.coolwallpaper;

/**
 * One wallpaper of the grid: the source that Glide loads.
 */
public class Custom_Items {

    private String images;

    public Custom_Items(String images) {
        this.images = images;
    }

    public String getImages() {
        return images;
    }
}
