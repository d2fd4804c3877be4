/*
 * Parser for responses whose data is not used: parseData returns whatever parseEmpty gives, which
 * here is null for any input.
 */
package com.ss.android.homed.pm_usercenter.parser;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class EmptyParser extends ResponseParser {



    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parseEmpty(data);
    }

    protected Void parseEmpty(JSONObject data) throws Exception {
        return null;
    }


}
