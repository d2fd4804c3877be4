package com.ss.android.videoweb.sdk;

/**
 * The host's ad action handling, held by the manager.
 */
public interface AdActionHandler {
}
