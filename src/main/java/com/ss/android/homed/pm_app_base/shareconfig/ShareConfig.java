package com.ss.android.homed.pm_app_base.shareconfig;

import android.content.Context;

import com.evsaria.android.mi.baseshare.info.ShareTextInfo;
import com.ss.android.homed.pm_app_base.share.DefaultShareInfo;

/**
 * Default share texts for the base share service: the same title and summary as DefaultShareInfo,
 * and the app's store page as the link.
 */
public class ShareConfig implements ShareTextInfo {
    private final DefaultShareInfo defaultInfo = new DefaultShareInfo();
    private final String link;

    public ShareConfig(Context context) {
        link = context == null ? "" : "market://details?id=" + context.getPackageName();
    }

    @Override
    public String getTitle() {
        return defaultInfo.getTitle();
    }

    @Override
    public String getText() {
        return defaultInfo.getSummary();
    }

    @Override
    public String getLink() {
        return link;
    }
}
