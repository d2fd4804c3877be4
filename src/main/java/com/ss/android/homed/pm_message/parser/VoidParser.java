package com.ss.android.homed.pm_message.parser;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

/**
 * 网络请求，返回没有数据的解析器
 */
public class VoidParser extends ResponseParser {
    /**
     * Used for requests whose response carries no data; always returns null.
     */
    @Override
    public Object parseData(JSONObject obj) throws Exception {
        return parseVoid(obj);
    }

    protected Void parseVoid(JSONObject jObj) throws Exception {
        return null;
    }
}
