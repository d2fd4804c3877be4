// Stand-in for the ttnet cookie (outside code): name, value, domain, path and max age.
package com.bytedance.frameworks.baselib.network.http.impl;

public class RawCookie {
    private final String name;
    private final String value;
    private String domain;
    private String path;
    private long maxAge = -1;

    public RawCookie(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }
}
