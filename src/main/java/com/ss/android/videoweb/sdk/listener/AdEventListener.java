package com.ss.android.videoweb.sdk.listener;

/**
 * Listener of the landing page's ad events, registered with the web controller.
 */
public interface AdEventListener {
}
