/*
 * Holds the inputs QueryJob reads: a status choosing query-and-delete or key removal, the template
 * id key, optional tags and name that narrow the query, and the store to remove from.
 */
package com.bytedance.news.preload.cache;

import java.util.List;

public class QueryPlan {
    private int status;
    private String key;
    private List<String> tags;
    private String name;
    private CacheStore callback;


    String getKey() {
        return key;
    }

    int getStatus() {
        return status;
    }

    CacheStore getCallback() {
        return callback;
    }

    String getName() {
        return name;
    }

    List<String> getTags() {
        return tags;
    }
}
