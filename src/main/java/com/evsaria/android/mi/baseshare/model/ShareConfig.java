/*
 * Holds the content of one share (texts, urls, a thumbnail path or bytes, and flags) and converts
 * it into the two data shapes the share core library accepts. toShareParams fills a ShareParams
 * (ShareTextData), and toShareDataItem fills a ShareDataItem (ShareWebData). Each puts these
 * fields into constructor slots whose order differs from this class's own. Both read thumbnailPath
 * and imageData at call time, so those must be set before building. Each guarded method first
 * offers the call to the hotfix PatchProxy and returns the patched result when it reports support.
 */
package com.evsaria.android.mi.baseshare.model;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.data.ShareTextData;
import com.ss.android.share.core.data.ShareWebData;
import com.evsaria.android.mi.baseshare.service.IBaseShareService;

public class ShareConfig {

    /**
     * Static hook passed to all three PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title;
    private String content;
    private String iconUrl;
    private String imageUrl;
    private String sourceUrl;

    /**
     * The constructor does not set this field or imageData; setters fill them, and both are passed
     * into each share object as it is built.
     */
    private String thumbnailPath;
    private byte[] imageData;
    private String url;

    private boolean watermark;

    /**
     * Final flags fixed at construction and only readable through getters.
     */
    private final boolean allowCopy;
    private final boolean allowDownload;
    private final String extraMessage;

    private Thumbnail callback;
    /**
     * Last object built by toShareParams; each call replaces it with a new instance.
     */
    private ShareParams shareParams;

    /**
     * Passed to ShareParams as its showIcon argument and returned by keepOriginalImage.
     */
    private final boolean showDescription;

    /**
     * The video to share: a local file, or a url that the text processor resolves to one.
     */
    private String videoPath;
    private String videoUrl;

    /**
     * Argument order matters: url is fourth, after imageUrl, and sourceUrl comes before iconUrl.
     * Swapping two String arguments still compiles but moves data between fields.
     */
    public ShareConfig(String title,
                       String content,
                       String imageUrl,
                       String url,
                       String sourceUrl,
                       String iconUrl,
                       String extraMessage,
                       boolean watermark,
                       boolean allowCopy,
                       boolean allowDownload,
                       boolean showDescription
    ) {
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
        this.sourceUrl = sourceUrl;
        this.iconUrl = iconUrl;
        this.extraMessage = extraMessage;
        this.watermark = watermark;
        this.allowCopy = allowCopy;
        this.allowDownload = allowDownload;
        this.showDescription = showDescription;
    }

    public ShareTextData toShareParams(Context context) {
        // If the hotfix proxy supports a patch here, its result replaces the whole body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79345);
        if (result.isSupported) {
            return (ShareTextData) result.result;
        }
        // Slots traced: ShareParams gets title=title, subtitle=content, summary=sourceUrl,
        // targetUrl=iconUrl, thumbnailUrl=content, showIcon=showDescription, extraText=url and
        // url=extraMessage. So its getText() yields iconUrl, and isPublic() is true only for a
        // non-empty extraMessage.
        shareParams = new ShareParams(context, IBaseShareService.AdditionIconType.NONE, title, content, sourceUrl,
                iconUrl, content, showDescription, url, extraMessage);
        // Read now, so a thumbnail set after this call is not seen by the returned object; the
        // image byte array is handed over by reference.
        shareParams.setImagePath(thumbnailPath);
        shareParams.setImageData(imageData);

        return shareParams;
    }

    public ShareWebData toShareDataItem(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79344);
        if (result.isSupported) {
            return (ShareWebData) result.result;
        }
        // ShareDataItem takes (title, content, imageUrl, extraMessage) by position, so its title
        // holds url, its content holds title and its imageUrl holds content; its getUrl() then
        // returns url and getImageUrl() returns content.
        ShareDataItem item = new ShareDataItem(url, title, content, extraMessage);
        // The thumbnail path lands in shareTitle, which ShareDataItem.getTargetUrl returns; a null
        // thumbnailPath gives a null target url.
        item.setShareTitle(thumbnailPath);
        item.setImageData(imageData);
        return item;
    }

    public Thumbnail getCallback() {
        return callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean isWatermark() {
        return watermark;
    }

    public boolean isAllowCopy() {
        return allowCopy;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The last constructor flag, set only for WeChat: share the image's own bytes, not a thumbnail.
     */
    public boolean keepOriginalImage() {
        // Returns the showDescription constructor flag unchanged, the same value toShareParams
        // passes as showIcon.
        return showDescription;
    }

    public boolean hasExtraMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79346);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so both give false, while " " gives true.
        return !TextUtils.isEmpty(extraMessage);
    }

    /**
     * 缩略图
     */
    public static class Thumbnail {

        /**
         * Plain public fields with no checks; width and height default to 0.
         */
        public String path;

        public int width;

        public int height;

    }
}
