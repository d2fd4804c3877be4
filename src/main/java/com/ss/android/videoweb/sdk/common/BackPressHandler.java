/*
 * Declares one boolean back-press callback for implementers to answer when a back press reaches
 * them.
 */
package com.ss.android.videoweb.sdk.common;

public interface BackPressHandler {
    boolean onBackPressed();
}
