/*
 * A callback interface with one void, no-argument method, notifySpaceReady.
 */
package com.ss.android.socialbase.downloader.depend;

public interface DiskSpaceCallback {
    void notifySpaceReady();
}
