/*
 * Wraps a Feed as a cover card whose cover image and displayed size come from the feed's default
 * cover. The size is computed by ImageHelper.buildImageResult within the given width and ratio
 * bounds. The constructor copies text fields first, then sizes the cover, then builds log params.
 * initLogParams must follow the copy of displayUrl because it logs that value as "uri". getWidth
 * and getHeight return the computed size.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CoverItem;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

public class FeedCoverItem implements CoverItem {
    public static ChangeQuickRedirect changeRedirect;

    private Feed feed;
    private ImageInfo coverImage;
    private String displayUrl;
    private ILogParams logParams;
    private int uiLabelType;
    private String specialCoverLogoUrl;
    private String title;
    private String specialCategory;
    private String specialMoreInfo;
    private String groupId;
    private int variableHeight;
    private int variableWidth;
    private String logPb;
    private int feedType;

    public Feed getFeed() {
        return feed;
    }

    @Override
    public ImageInfo getCoverImage() {
        return coverImage;
    }

    @Override
    public String getDisplayUrl() {
        return displayUrl;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    @Override
    public int getUiLabelType() {
        return uiLabelType;
    }

    @Override
    public String getSpecialCoverLogoUrl() {
        return specialCoverLogoUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSpecialCategory() {
        return specialCategory;
    }

    @Override
    public String getSpecialMoreInfo() {
        return specialMoreInfo;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getHeight() {
        return variableHeight;
    }

    @Override
    public int getWidth() {
        return variableWidth;
    }

    @Override
    public Object getData() {
        return getFeed();
    }

    /**
     * feed must be non-null; it is dereferenced immediately.
     */
    public FeedCoverItem(Feed feed, int maxWidth, float minRatio, float maxRatio) {
        this.feed = feed;

        this.feedType = feed.getFeedType();
        this.groupId = feed.getGroupId();
        this.displayUrl = feed.getDisplayUrl();
        this.uiLabelType = feed.getUiLabelType();
        this.title = this.feed.getTitle();
        this.specialCategory = this.feed.getSpecialCategory();
        this.specialMoreInfo = this.feed.getSpecialMoreInfo();
        this.specialCoverLogoUrl = this.feed.getSpecialCoverLogoUrl();
        this.logPb = feed.getLogpb();

        // The order matters: displayUrl is already set when initLogParams reads it.
        loadCover(maxWidth, minRatio, maxRatio);
        initLogParams();
    }

    private void loadCover(int maxWidth, float minRatio, float maxRatio) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxWidth), new Float(minRatio), new Float(maxRatio)}, this, changeRedirect, false, 66851).isSupported) {
            return;
        }
        ImageList cover = feed.getCoverList();
        // Unlike FeedCardItem, a missing cover list still calls buildImageResult, passing a null
        // image.
        Image image = cover == null ? null : cover.getDefault();
        ImageHelper.ImageResult imageResult = ImageHelper.buildImageResult(image, maxWidth, minRatio, maxRatio);
        coverImage = imageResult.imageInfo;
        // These computed dimensions, not the source image's, back getWidth and getHeight.
        variableWidth = imageResult.width;
        variableHeight = imageResult.height;
    }

    private void initLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66852).isSupported) {
            return;
        }
        // Reads log_pb from the feed again rather than from the logPb field.
        String logPb = feed.getLogpb();
        String pageType = ImageHelper.getDetailPageType(feed.getFeedType());
        logParams = LogParams.create()
                .put("uri", displayUrl)
                .put("log_pb", logPb)
                .put("page_detail_type", pageType);
    }

}
