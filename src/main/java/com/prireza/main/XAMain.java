/*
 * The entry that the game's activity calls: init binds the activity, has ManagerRegister register
 * the channel managers and selects the one registered under the channel flag, and dybCallback
 * hands the managers' JSON results to the game's callback.
 */
package com.prireza.main;

import android.app.Activity;

import com.prireza.interf.XACallbackInterf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class XAMain {
    /**
     * Set before the managers are registered, because they bind it at first access.
     */
    public static Activity activity;
    private static XACallbackInterf callback;
    private static final Map<Integer, Object> workManagers = new HashMap<>();
    private static Object workManager;

    public static void init(Activity activity, int channelFlag, XACallbackInterf callback) {
        XAMain.activity = activity;
        XAMain.callback = callback;
        new ManagerRegister().registerMangerList();
        workManager = workManagers.get(channelFlag);
    }

    static void registerWorkManger(int flag, Object manager) {
        workManagers.put(flag, manager);
    }

    /**
     * The manager selected by init, which the game casts to the channel interfaces it uses.
     */
    public static Object getWorkManager() {
        return workManager;
    }

    public static void dybCallback(JSONObject data) {
        dybCallback(null, null, data);
    }

    public static void dybCallback(String target, String name, JSONObject data) {
        callback.callback(target, name, data);
    }
}
