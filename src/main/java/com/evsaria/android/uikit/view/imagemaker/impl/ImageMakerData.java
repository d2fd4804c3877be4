package com.evsaria.android.uikit.view.imagemaker.impl;

/**
 * Input for ImageMakerView: a picture with title and subtitle above it and a QR code for the
 * share link below.
 */
public class ImageMakerData extends BaseFileInfo {

    private String title;
    private String subtitle;
    private String imageUrl;
    private String qrCodeUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
