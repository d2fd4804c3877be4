// Stand-in for the downloader's task record (outside code): the fields a status monitor reads; the download engine is not bundled, so nothing fills them here.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private int id;
    private String name;
    private long totalBytes;
    private long curBytes;
    private int chunkCount;
    private String networkQuality;
    private int retryCount;
    private String backUpUrl;
    private boolean backUpUrlUsed;
    private String tempFilePath;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public String getNetworkQuality() {
        return networkQuality;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getBackUpUrl() {
        return backUpUrl;
    }

    public boolean isBackUpUrlUsed() {
        return backUpUrlUsed;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    private String targetFilePath;
    private int status;

    /** Where the finished file is kept. */
    public String getTargetFilePath() {
        return targetFilePath;
    }

    /** The task's status code (-3 means finished). */
    public int getStatus() {
        return status;
    }

    /** Filled by the Downloader stand-in as a task runs. */
    public void setName(String name) {
        this.name = name;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setBackUpUrl(String backUpUrl) {
        this.backUpUrl = backUpUrl;
        this.backUpUrlUsed = backUpUrl != null;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }

    public void setTargetFilePath(String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
