/*
 * Extra channel functions that the game calls by funcName.
 */
package com.prireza.interf;

import org.json.JSONObject;

public interface XACallFuncInterf {
    String callFunc(JSONObject data);
}
