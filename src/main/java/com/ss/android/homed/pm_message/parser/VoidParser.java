/*
 * A ResponseParser for requests whose response carries no data: parseData returns whatever
 * parseVoid gives, which by default is null for any JSON.
 */
package com.ss.android.homed.pm_message.parser;

import com.ss.android.homed.api.event.ResponseParser;

import org.json.JSONObject;

/**
 * 网络请求，返回没有数据的解析器
 */
public class VoidParser extends ResponseParser {
    @Override
    public Object parseData(JSONObject jsonObject) throws Exception {
        return parseVoid(jsonObject);
    }

    /**
     * It is protected so that subclasses can override it, and this default ignores jObj.
     */
    protected Void parseVoid(JSONObject jObj) throws Exception {
        return null;
    }
}
