/*
 * Adapts share content to the core library's ShareWebData interface. Its values come only from the
 * constructor and two setters, and every getter returns one of them, something derived from them,
 * or a constant. Some fields feed two getters: title serves getUrl and getExtraInfo, imageUrl
 * serves getImageUrl and getAppId, and extraMessage serves getContentType and isPublic.
 * ShareConfig.toShareDataItem is the builder shown.
 */
package com.evsaria.android.mi.baseshare.model;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.data.ShareWebData;

public class ShareDataItem implements ShareWebData {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by setShareTitle and returned by getTargetUrl; it stays null until set.
     */
    private String shareTitle;

    private String title;
    private String content;
    private String imageUrl;

    private final String extraMessage;

    private byte[] imageData;

    /**
     * Parameters are positional; ShareConfig passes (url, title, content, extraMessage), so title
     * here holds a url.
     */
    public ShareDataItem(String title,
                         String content,
                         String imageUrl,
                         String extraMessage
    ) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.extraMessage = extraMessage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    @Override
    public String getTargetUrl() {
        return shareTitle;
    }

    @Override
    public String getSummary() {
        return content;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public byte[] getImageData() {
        return imageData;
    }

    @Override
    public String getUrl() {
        return title;
    }

    /**
     * This getter and the next three return fixed values (null, 0, false, false) whatever data was
     * given.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    @Override
    public boolean isCopyable() {
        return false;
    }

    @Override
    public boolean isPublic() {
        // The hotfix proxy answers first; otherwise a non-empty extraMessage makes this true,
        // while null or "" makes it false.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79349);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(extraMessage);
    }

    @Override
    public String getExtraInfo() {
        return title;
    }

    @Override
    public String getContentType() {
        return extraMessage;
    }

    @Override
    public String getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79350);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Goes through getImageUrl, so a subclass overriding getImageUrl also changes the app id.
        return getImageUrl();
    }
}
