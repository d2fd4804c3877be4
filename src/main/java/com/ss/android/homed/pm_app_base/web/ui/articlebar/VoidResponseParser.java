/*
 * Turns every interaction response into null, so callers see only success or failure through their
 * callbacks.
 */
package com.ss.android.homed.pm_app_base.web.ui.articlebar;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class VoidResponseParser extends ResponseParser<Void> {

    @Override
    public Void parseData(JSONObject data) throws Exception {
        return parseVoid(data);
    }

    /**
     * Extension point that parseData delegates to; here it ignores the data and returns null.
     */
    protected Void parseVoid(JSONObject data) throws Exception {
        return null;
    }
}
