/*
 * The channel's role reports.
 */
package com.prireza.interf;

import org.json.JSONObject;

public interface XAStatInterf {
    void upUserInfo(JSONObject data);

    void upload(JSONObject data);
}
