package com.ss.android.videoweb.sdk.domain.config;

/**
 * How the landing page's bottom bar looks: the colour of its convert (download) button, as text.
 */
public class VideoWebBottomBarUIConfig {
    private final String convertBtnColorStr;

    public VideoWebBottomBarUIConfig(String convertBtnColorStr) {
        this.convertBtnColorStr = convertBtnColorStr;
    }

    public String getConvertBtnColorStr() {
        return convertBtnColorStr;
    }
}
