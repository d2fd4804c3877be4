// Stand-in for the RPC SDK's CharsetUtils (outside code): the charset of a content type, and a url's pending data split into headers and queries.
package com.bytedance.rpc.serialize;

import java.util.Locale;
import java.util.Map;

public final class CharsetUtils {
    private CharsetUtils() {
    }

    /** The charset named in a content type ("text/json; charset=GBK"), or defaultCharset. */
    public static String parseCharset(String mimeType, String defaultCharset) {
        if (mimeType != null) {
            for (String part : mimeType.split(";")) {
                String item = part.trim();
                if (item.toLowerCase(Locale.US).startsWith("charset=")) {
                    String value = item.substring(8).trim().replace("\"", "");
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Splits data (a map) into the request's parts: a "headers" map goes to headers, a "fields"
     * map to fields (when given), every other non-null value to queries as a string.
     */
    public static void extractParams(Object data, Map<String, String> headers, Map<String, String> queries, Map<String, String> fields) {
        if (!(data instanceof Map)) {
            return;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if ("headers".equals(key) && value instanceof Map) {
                copy((Map<?, ?>) value, headers);
            } else if ("fields".equals(key) && value instanceof Map) {
                if (fields != null) {
                    copy((Map<?, ?>) value, fields);
                }
            } else if (queries != null) {
                queries.put(key, String.valueOf(value));
            }
        }
    }

    private static void copy(Map<?, ?> from, Map<String, String> to) {
        if (to == null) {
            return;
        }
        for (Map.Entry<?, ?> entry : from.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                to.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }
}
