/*
 * Holds the text, image sources, share address and display flags that ImageMakerView4 reads to
 * compose one shareable picture. It extends BaseFileInfo, whose file name names the saved output.
 */
package com.evsaria.android.uikit.view.imagemaker.impl;

import android.text.TextUtils;

import java.util.List;

public class ImageMakerData3 extends BaseFileInfo {
    private String imageUrl;
    private String title;
    private String desc;
    private String shareUrl;
    private boolean badgeShown;
    /**
     * When this holds three or more entries, ImageMakerView4 renders the first three as a group in
     * place of imageUrl. The setter stores the given list reference.
     */
    private List<String> imageUrls;
    private String extraText;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the share address used as QR content. When it is null or empty, a fixed download
     * address is returned instead, so the result is never empty.
     */
    public String getQrContent() {
        if (TextUtils.isEmpty(shareUrl)) {
            return "https://app.example/download";
        }
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isBadgeShown() {
        return badgeShown;
    }

    public void setBadgeShown(boolean badgeShown) {
        this.badgeShown = badgeShown;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }
}
