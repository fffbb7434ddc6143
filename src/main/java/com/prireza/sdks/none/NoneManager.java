/*
 * The manager of "no channel", registered under id 0: it implements none of the channel
 * interfaces, so a game started with channel 0 makes no SDK call.
 */
package com.prireza.sdks.none;

public class NoneManager {
    private static NoneManager noneManager;

    public static NoneManager sharedManager() {
        if (noneManager == null) {
            noneManager = new NoneManager();
        }
        return noneManager;
    }
}
