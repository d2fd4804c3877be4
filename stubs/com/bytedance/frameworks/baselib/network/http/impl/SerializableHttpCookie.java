// Stand-in for the ttnet stored cookie (outside code): a cookie with its creation time, encoded as JSON.
package com.bytedance.frameworks.baselib.network.http.impl;

import java.util.Objects;

import org.json.JSONObject;

public class SerializableHttpCookie {
    private final RawCookie cookie;
    private final long whenCreated;

    public SerializableHttpCookie(RawCookie cookie) {
        this(cookie, System.currentTimeMillis());
    }

    private SerializableHttpCookie(RawCookie cookie, long whenCreated) {
        this.cookie = cookie;
        this.whenCreated = whenCreated;
    }

    public RawCookie getHttpCookie() {
        return cookie;
    }

    public long getWhenCreated() {
        return whenCreated;
    }

    public boolean hasExpired() {
        long maxAge = cookie.getMaxAge();
        return maxAge == 0 || (maxAge > 0 && System.currentTimeMillis() - whenCreated > maxAge * 1000);
    }

    public String encode() {
        try {
            return new JSONObject().put("name", cookie.getName()).put("value", cookie.getValue())
                    .put("domain", cookie.getDomain()).put("path", cookie.getPath())
                    .put("max_age", cookie.getMaxAge()).put("created", whenCreated).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static SerializableHttpCookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            RawCookie cookie = new RawCookie(json.getString("name"), json.optString("value"));
            cookie.setDomain(json.optString("domain", null));
            cookie.setPath(json.optString("path", null));
            cookie.setMaxAge(json.optLong("max_age", -1));
            return new SerializableHttpCookie(cookie, json.optLong("created"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SerializableHttpCookie)) {
            return false;
        }
        RawCookie other = ((SerializableHttpCookie) o).cookie;
        return Objects.equals(cookie.getName(), other.getName()) && Objects.equals(cookie.getDomain(), other.getDomain())
                && Objects.equals(cookie.getPath(), other.getPath());
    }

    @Override
    public int hashCode() {
        return Objects.hash(cookie.getName(), cookie.getDomain(), cookie.getPath());
    }
}
