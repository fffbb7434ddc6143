/*
 * The activity lifecycle events that the game's activity forwards to the channel manager.
 */
package com.prireza.interf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface XALifeCycleInterf {
    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onStop();

    void onRestart();

    void onStart();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void lifeCycle(int type);
}
