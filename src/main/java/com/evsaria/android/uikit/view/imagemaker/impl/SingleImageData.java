/*
 * Carries one image source and the caption text for the single-image maker; the output file name
 * comes from BaseFileInfo.
 */
package com.evsaria.android.uikit.view.imagemaker.impl;

public class SingleImageData extends BaseFileInfo {

    private String content;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
