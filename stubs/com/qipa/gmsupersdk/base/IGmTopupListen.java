/*
 * Stand-in for the QiPa super SDK, a sign-in and billing service that is not rebuilt here: the
 * store's top-up click listener.
 */
package com.qipa.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}
