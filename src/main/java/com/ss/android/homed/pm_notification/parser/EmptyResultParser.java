/*
 * Parser for responses whose body is ignored: parseData always returns null through parseEmpty,
 * which subclasses may override.
 */
package com.ss.android.homed.pm_notification.parser;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class EmptyResultParser extends ResponseParser {
    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parseEmpty(data);
    }

    protected Void parseEmpty(JSONObject data) throws Exception {
        return null;
    }
}
