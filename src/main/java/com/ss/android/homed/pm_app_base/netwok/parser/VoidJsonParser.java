package com.ss.android.homed.pm_app_base.netwok.parser;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

public class VoidJsonParser extends ResponseParser {

    @Override
    public Object parseData(JSONObject data) throws Exception {
        // Always yields null; subclasses may override parseVoid to inspect the data.
        return parseVoid(data);
    }

    protected Void parseVoid(JSONObject data) {
        return null;
    }

}
