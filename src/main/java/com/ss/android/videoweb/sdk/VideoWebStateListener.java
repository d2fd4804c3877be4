package com.ss.android.videoweb.sdk;

/**
 * Listener of the landing page's state, held by the manager.
 */
public interface VideoWebStateListener {
}
