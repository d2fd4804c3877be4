/*
 * Callback that receives one org.json JSONArray through onArray.
 */
package com.ss.android.homed.pi_basemodel.jsondata;

import org.json.JSONArray;

public interface JsonArrayListener {

    void onArray(JSONArray array);
}
