/*
 * Response parser for replies whose body carries nothing needed: parseData ignores the JSON and
 * always yields null.
 */
package com.ss.android.homed.pm_usercenter.decorationinfo.parser;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class VoidResponseParser extends ResponseParser {
    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parseEmptyResponse(object);
    }

    protected Void parseEmptyResponse(JSONObject object) throws Exception {
        return null;
    }
}
