/*
 * The further activity events that the game's activity forwards to the channel manager.
 */
package com.prireza.interf;

import android.os.Bundle;

public interface XALifeCycleExInterf {
    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onWindowFocusChanged(boolean hasFocus);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
