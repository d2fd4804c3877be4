/*
 * One boolean query taking two longs and a DiskSpaceCallback to notify.
 */
package com.ss.android.socialbase.downloader.depend;

public interface DiskSpaceHandler {
    boolean hasSpace(long first, long second, DiskSpaceCallback diskSpaceCallback);
}
