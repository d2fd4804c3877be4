// Stand-in for the bdp SDK's share model (outside code): what to share, read from the page's JSON arguments.
package com.bytedance.bdp.serviceapi.hostimpl.share;

import org.json.JSONException;
import org.json.JSONObject;

public class BdpShareInfoModel {
    public final JSONObject params;

    private BdpShareInfoModel(JSONObject params) {
        this.params = params;
    }

    public static BdpShareInfoModel parse(String json) {
        try {
            return new BdpShareInfoModel(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}
