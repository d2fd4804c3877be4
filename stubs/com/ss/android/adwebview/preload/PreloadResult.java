// Stand-in for the ad web view SDK's preload record (outside code): what one ad page's load reported (status label, preload use, counts, sizes, time), kept for the dom-complete event.
package com.ss.android.adwebview.preload;

public class PreloadResult {
    public final long adId;
    public final int preload;
    public final long loadTime;
    public final String loadStatus;
    public final int loadCount;
    public final long loadSize;
    public final int totalCount;
    public final long totalSize;
    public final int matchPercent;

    public PreloadResult(long adId, int preload, long loadTime, String loadStatus, int loadCount, long loadSize,
            int totalCount, long totalSize, int matchPercent) {
        this.adId = adId;
        this.preload = preload;
        this.loadTime = loadTime;
        this.loadStatus = loadStatus;
        this.loadCount = loadCount;
        this.loadSize = loadSize;
        this.totalCount = totalCount;
        this.totalSize = totalSize;
        this.matchPercent = matchPercent;
    }
}
