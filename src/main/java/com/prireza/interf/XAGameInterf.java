/*
 * The channel's account jobs: init, login, logout and exit.
 */
package com.prireza.interf;

import org.json.JSONObject;

public interface XAGameInterf {
    void init(JSONObject data);

    boolean initParams(JSONObject data);

    boolean inited();

    void login(JSONObject data);

    void logout();

    void exit();

    int getChannelFlag();
}
