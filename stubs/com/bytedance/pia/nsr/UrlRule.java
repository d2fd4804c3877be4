// Stand-in for the PIA NSR URL rule (outside code): a URL's scheme, host and path; a rule matches a URL with the same ones.
package com.bytedance.pia.nsr;

import android.net.Uri;

import java.util.Objects;

public final class UrlRule {
    private final String scheme;
    private final String host;
    private final String path;

    private UrlRule(String scheme, String host, String path) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
    }

    public static UrlRule create(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getHost() == null) {
            return null;
        }
        return new UrlRule(uri.getScheme(), uri.getHost(), uri.getPath());
    }

    public boolean matches(UrlRule other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UrlRule)) {
            return false;
        }
        UrlRule r = (UrlRule) o;
        return Objects.equals(scheme, r.scheme) && Objects.equals(host, r.host) && Objects.equals(path, r.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, host, path);
    }
}
