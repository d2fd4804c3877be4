package com.evsaria.android.uikit.view.imagemaker.impl;

/**
 * Input for CompactImageMakerView: share text, a picture, a title line, the download link drawn
 * as a QR code and an optional extra line (the share link text).
 */
public class ShareConfig extends BaseFileInfo {

    private String shareText;
    private String shareImageUrl;
    private String shareTitle;
    private String downloadUrl;
    private String shareLink;

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
