/*
 * Adapts share content to the core library's ShareTextData interface. It holds the application
 * context, the constructor's values and two values set afterwards. The getters map onto fields
 * crosswise: getText returns targetUrl, getSummary returns title, getImageUrl returns subtitle,
 * getTargetUrl returns imagePath and getAppId returns thumbnailUrl, while getContentType and
 * isPublic both read url. ShareConfig.toShareParams is the builder shown.
 */
package com.evsaria.android.mi.baseshare.model;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.data.ShareTextData;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;

public class ShareParams implements ShareTextData {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;

    private IBaseShareService.AdditionIconType iconType;
    private String title;
    private String subtitle;
    private String summary;
    private String targetUrl;
    private String thumbnailUrl;
    private boolean showIcon;
    private String extraText;
    private String imagePath;
    private byte[] imageData;
    private String url;

    public ShareParams(Context context, IBaseShareService.AdditionIconType iconType, String title,
                       String subtitle, String summary, String targetUrl, String thumbnailUrl,
                       boolean showIcon, String extraText, String url) {

        // Keeping the application context means an Activity passed in is not retained here; a null
        // context throws NullPointerException at this line.
        this.context = context.getApplicationContext();
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.iconType = iconType;
        this.thumbnailUrl = thumbnailUrl;
        this.showIcon = showIcon;
        this.extraText = extraText;
        this.url = url;
    }

    @Override
    public String getText() {
        return targetUrl;
    }

    /**
     * Always null; the title is reached through getSummary instead.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSummary() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return subtitle;
    }

    @Override
    public byte[] getImageData() {
        return imageData;
    }

    /**
     * Returns the path from setImagePath, not targetUrl, and is null until that setter runs.
     */
    @Override
    public String getTargetUrl() {
        return imagePath;
    }


    @Override
    public long getTimestamp() {
        return 0;
    }

    /**
     * Returns thumbnailUrl, which ShareConfig fills with its content text.
     */
    @Override
    public String getAppId() {
        return thumbnailUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    @Override
    public boolean isPublic() {
        // Example: a url of null or "" gives false and "x" gives true, unless the hotfix proxy
        // answers first.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79341);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(url);
    }

    @Override
    public String getContentType() {
        return url;
    }

    @Override
    public String getExtraInfo() {
        return extraText;
    }

}
