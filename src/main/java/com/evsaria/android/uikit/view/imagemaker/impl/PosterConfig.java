package com.evsaria.android.uikit.view.imagemaker.impl;

/**
 * Input for ImageMakerView2: a main picture with a small round picture (the author's avatar)
 * over its corner, a title, a description line and a QR code for the link.
 */
public class PosterConfig extends BaseFileInfo {

    private String title;
    private String description;
    private String mainImageUrl;
    private String overlayImageUrl;
    private String qrLink;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public String getOverlayImageUrl() {
        return overlayImageUrl;
    }

    public void setOverlayImageUrl(String overlayImageUrl) {
        this.overlayImageUrl = overlayImageUrl;
    }

    public String getQrLink() {
        return qrLink;
    }

    public void setQrLink(String qrLink) {
        this.qrLink = qrLink;
    }
}
