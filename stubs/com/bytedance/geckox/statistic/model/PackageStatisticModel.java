// Stand-in for the GeckoX SDK's package update statistic (outside code): the fields the update listeners fill.
package com.bytedance.geckox.statistic.model;

import java.util.List;

public class PackageStatisticModel {
    public String accessKey;
    public String channel;
    public String operation;
    public String downloadUrl;
    public long downloadStart;
    public Long downloadDuration;
    public Integer downloadRetryTimes;
    public List<DownloadFailRecords> downloadFailRecords;
    public Long totalDuration;
    public long activeStart;
    public long unzipStart;
    public long applyDuration;
    public long decompressZstdStart;
    public long decompressZstdDuration;
    public long activeCheckDuration;
    public int statsType;
    public String errCode;
    public String errMsg;

    public static class DownloadFailRecords {
        public String url;
        public String reason;
        public Long duration;

        public DownloadFailRecords(String url, String reason, Long duration) {
            this.url = url;
            this.reason = reason;
            this.duration = duration;
        }
    }
}
