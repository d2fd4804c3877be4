/*
 * A single check that decides whether a given URL string is allowed.
 */
package com.ss.android.homed.pi_basemodel;

public interface UrlWhitelist {
    boolean isAllowed(String url);
}
