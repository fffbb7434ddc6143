/*
 * The game's callback, given to XAMain.init, which receives the channel managers' JSON results.
 */
package com.prireza.interf;

import org.json.JSONObject;

public interface XACallbackInterf {
    void callback(String target, String name, JSONObject data);
}
