/*
 * Stand-in for the QiPa super SDK, a sign-in and billing service that is not rebuilt here: only the
 * members that QiPaManager calls.
 */
package com.supersdk.common.listen;

public interface LoginListen {
    void login_success(String msg);

    void defeat(String msg);

    void login_defeat(String msg);
}
