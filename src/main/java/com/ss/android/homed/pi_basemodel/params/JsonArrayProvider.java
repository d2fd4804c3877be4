/*
 * Lets a value supply its own JSONArray form; CommonParams writes that form in place of the value.
 */
package com.ss.android.homed.pi_basemodel.params;

import org.json.JSONArray;

public interface JsonArrayProvider {

    /**
     * json 数组转换获取
     */
    JSONArray toJsonArray();
}
