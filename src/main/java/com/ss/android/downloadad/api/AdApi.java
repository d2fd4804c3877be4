package com.ss.android.downloadad.api;

/**
 * Marker interface; declares no members.
 */
public interface AdApi {

}
