// Stand-in for IM SDK UploadResult (outside code): what an IM media upload returns (remote id, urls, video id and cover).
package com.bytedance.im.upload.model;

public class UploadResult {
    private String remoteId;
    private String thumbUrl;
    private String previewUrl;
    private String vid;
    private String coverUrl;
    private String coverUri;

    public UploadResult() {
    }

    public UploadResult(String remoteId, String thumbUrl, String previewUrl, String vid, String coverUrl, String coverUri) {
        this.remoteId = remoteId;
        this.thumbUrl = thumbUrl;
        this.previewUrl = previewUrl;
        this.vid = vid;
        this.coverUrl = coverUrl;
        this.coverUri = coverUri;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getVid() {
        return vid;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverUri() {
        return coverUri;
    }
}
