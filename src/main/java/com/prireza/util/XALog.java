/*
 * The channel layer's log, written to android.util.Log.
 */
package com.prireza.util;

import android.util.Log;

public class XALog {
    private static final String TAG = "XALog";

    public static void E(String msg) {
        Log.e(TAG, msg);
    }

    public static void I(String msg) {
        Log.i(TAG, msg);
    }
}
