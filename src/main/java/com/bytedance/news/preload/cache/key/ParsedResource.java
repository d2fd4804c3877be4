package com.bytedance.news.preload.cache.key;

import java.util.Map;

/**
 * What a parser took out of a downloaded page: a name and its sub-resources (url to content).
 */
public class ParsedResource {
    private final String name;
    private final Map<String, String> headers;

    public ParsedResource(String name, Map<String, String> headers) {
        this.name = name;
        this.headers = headers;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
