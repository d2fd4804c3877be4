// Stand-in for the download SDK's app info of a download (outside code): when it was created and the subtitle shown with it.
package com.ss.android.download.api.model;

public class AppInfo {
    private long timestamp;
    private String subtitle;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
