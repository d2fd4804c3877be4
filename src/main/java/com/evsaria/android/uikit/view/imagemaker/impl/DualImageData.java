/*
 * Holds the inputs for a two-image render: a title and two image sources, each an http(s) URL or a
 * local file path. The output file name comes from BaseFileInfo.
 */
package com.evsaria.android.uikit.view.imagemaker.impl;

public class DualImageData extends BaseFileInfo {

    private String title;
    private String imageUrl;
    /**
     * Optional: when empty, the maker waits for the first image alone.
     */
    private String secondImageUrl;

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

    public String getSecondImageUrl() {
        return secondImageUrl;
    }

    public void setSecondImageUrl(String secondImageUrl) {
        this.secondImageUrl = secondImageUrl;
    }
}
