package com.bytedance.news.preload.cache;

/**
 * One row of the template table: a sub-resource cached under joinKey(templateId, templateTag,
 * templateKey) for the request cached under requestKey, until expireTime.
 */
public class CacheEntry {
    private final String requestKey;
    private final String templateId;
    private final String templateTag;
    private final String templateKey;
    private final long expireTime;

    public CacheEntry(String requestKey, String templateId, String templateTag, String templateKey, long expireTime) {
        this.requestKey = requestKey;
        this.templateId = templateId;
        this.templateTag = templateTag;
        this.templateKey = templateKey;
        this.expireTime = expireTime;
    }

    public String requestKey() {
        return requestKey;
    }

    public String templateId() {
        return templateId;
    }

    public String templateTag() {
        return templateTag;
    }

    public String templateKey() {
        return templateKey;
    }

    public long expireTime() {
        return expireTime;
    }
}
