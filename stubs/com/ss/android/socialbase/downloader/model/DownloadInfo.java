// Stand-in for the downloader's task record (outside code): the fields a status monitor reads; the download engine is not bundled, so nothing fills them here.
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain record of task fields with setters and getters. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so a new parcelled field must go at the same place
 * in both. url, mimeType, eTag and the two first-download flags are not parcelled, so they come
 * back at their defaults after a binder crossing. setBackUpUrl marks the backup URL as used
 * whenever it is non-null, getExtra always gives null, and the two-argument setCurBytes ignores
 * its flag.
 */
public class DownloadInfo implements Parcelable {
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

    private String title;
    private boolean showNotification;
    private boolean autoInstallWithoutNotification;

    public DownloadInfo() {
    }

    /** The title notifications show; the file name when none was given. */
    public String getTitle() {
        return title != null ? title : name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean canShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isAutoInstallWithoutNotification() {
        return autoInstallWithoutNotification;
    }

    public void setAutoInstallWithoutNotification(boolean autoInstallWithoutNotification) {
        this.autoInstallWithoutNotification = autoInstallWithoutNotification;
    }

    protected DownloadInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        title = in.readString();
        totalBytes = in.readLong();
        curBytes = in.readLong();
        chunkCount = in.readInt();
        networkQuality = in.readString();
        retryCount = in.readInt();
        backUpUrl = in.readString();
        backUpUrlUsed = in.readInt() == 1;
        tempFilePath = in.readString();
        targetFilePath = in.readString();
        status = in.readInt();
        showNotification = in.readInt() == 1;
        autoInstallWithoutNotification = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeLong(totalBytes);
        dest.writeLong(curBytes);
        dest.writeInt(chunkCount);
        dest.writeString(networkQuality);
        dest.writeInt(retryCount);
        dest.writeString(backUpUrl);
        dest.writeInt(backUpUrlUsed ? 1 : 0);
        dest.writeString(tempFilePath);
        dest.writeString(targetFilePath);
        dest.writeInt(status);
        dest.writeInt(showNotification ? 1 : 0);
        dest.writeInt(autoInstallWithoutNotification ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    private String url;
    private String mimeType;
    private String eTag;
    private boolean firstDownload = true;
    private boolean firstSuccess = true;

    public String getUrl() {
        return url;
    }

    /** The folder the target file is saved in. */
    public String getSavePath() {
        return targetFilePath == null ? null : new java.io.File(targetFilePath).getParent();
    }

    /** The extra JSON the caller attached to the task; none here. */
    public String getExtra() {
        return null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    /** Sets the bytes written so far; checkChunks asks the engine to re-check its chunks, which this record leaves to it. */
    public void setCurBytes(long curBytes, boolean checkChunks) {
        this.curBytes = curBytes;
    }

    public void setFirstDownload(boolean firstDownload) {
        this.firstDownload = firstDownload;
    }

    public void setFirstSuccess(boolean firstSuccess) {
        this.firstSuccess = firstSuccess;
    }
}
