/*
 * Contract for a URL handler that reports validity and rewrites URL strings.
 */
package com.ss.android.homed.pi_basemodel.uri;

public interface UriHandler {
    boolean isValid();

    String transformUrl(final String url);
}
