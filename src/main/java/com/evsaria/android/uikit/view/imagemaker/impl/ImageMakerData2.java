/*
 * Carries the source image path and the download link for one generated share image; the link
 * getter lets a hotfix patch answer first and otherwise falls back to a fixed link when none was
 * set.
 */
package com.evsaria.android.uikit.view.imagemaker.impl;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ImageMakerData2 extends BaseFileInfo {
    public static ChangeQuickRedirect quickRedirect;
    private String imagePath;
    private String downloadUrl;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 81346);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null and empty strings both count as unset here.
        if (TextUtils.isEmpty(downloadUrl)) {
            return "https://app.example/download";
        }
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
