/*
 * Lets a value supply its own JSONObject form; CommonParams checks for it before
 * JsonArrayProvider.
 */
package com.ss.android.homed.pi_basemodel.params;

import org.json.JSONObject;

public interface JsonObjectProvider {

    /**
     * json object 获取
     */
    JSONObject toJsonObject();
}
