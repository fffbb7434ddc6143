/*
 * The channel's payment: workParams takes the order and work pays it.
 */
package com.prireza.interf;

import org.json.JSONObject;

public interface XAWorkInterf {
    boolean workParams(JSONObject data);

    void work();
}
