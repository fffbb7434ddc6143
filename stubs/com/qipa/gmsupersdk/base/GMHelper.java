/*
 * Stand-in for the QiPa super SDK's store helper, a billing service that is not rebuilt here: no
 * store is shown; openGMStore keeps the store type and listener it was handed, and a top-up click
 * is given by whoever drives the run, through that listener's onTopupClick.
 */
package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.util.Log;

import com.qipa.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static final String TAG = "GMHelper";
    private static GMHelper gmHelper;
    public FunctionType functionType;
    public IGmTopupListen topupListen;

    public static void init(Activity activity) {
        Log.i(TAG, "init");
    }

    public static GMHelper geApi() {
        if (gmHelper == null) {
            gmHelper = new GMHelper();
        }
        return gmHelper;
    }

    public void openGMStore(FunctionType functionType, Activity activity, IGmTopupListen topupListen) {
        this.functionType = functionType;
        this.topupListen = topupListen;
    }
}
