package com.ss.android.videoweb.sdk;

/**
 * The host's answer whether the landing page's web helper is enabled.
 */
public interface VideoWebCallback {
    boolean isEnabled();
}
