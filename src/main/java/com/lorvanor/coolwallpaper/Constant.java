/*
 * Static fields shared app-wide: two Boolean flags, an int, the color that Methods maps to a
 * style, and the resulting theme style resource.
 */
package com.lorvanor.coolwallpaper;

class Constant {

    public static Boolean isNavClicked = false, isToggle = true;
    public static int nav_clicked;
    public static int color = 0xFF3B5998;//default color
    public static int theme = R.style.AppTheme;
}
