package com.ss.android.videoweb.sdk;

/**
 * The landing page's configuration held by the manager.
 */
public interface VideoWebConfig {
}
