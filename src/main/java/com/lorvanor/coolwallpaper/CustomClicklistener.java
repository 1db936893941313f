/*
 * Callback contract receiving the tapped view and its adapter position.
 */
package com.lorvanor.coolwallpaper;

import android.view.View;

public interface CustomClicklistener {

    void onClick(View v, int position);
}
