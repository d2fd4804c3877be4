/*
 * Wraps one Feed as a CardInfo by copying its ids, times and type, building up to nine square
 * cover images at a given width, and assembling its logging parameters. All fields are filled once
 * at construction, and the CardInfo getters return them unchanged.
 */
package com.ss.android.homed.pu_feed_card.space.model.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.circle.ImageInfoFactory;
import com.ss.android.homed.pu_feed_card.space.model.CardInfo;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedCardItem implements CardInfo<Feed> {


    public static ChangeQuickRedirect patchRedirect;

    public String groupId;
    public String itemId;
    public String tabName;
    public String logPb;
    public String authorId;
    public String mediaId;
    public String pageDetailType;

    public long publishTime;
    public String createTime;

    public Feed feed;
    public int feedType;
    public boolean isSpecialType;

    private String abstractText;
    private String createTimeText;
    public ILogParams logParams;

    /**
     * Set from the constructor argument; FeedCardDataSource passes the feed's index in its whole
     * feed list.
     */
    private int position;

    public List<ImageInfo> images;
    /**
     * Set only when at least one cover is added, so it stays 0 for a card with no covers.
     */
    private int imageWidth;
    private int imageSize;

    public FeedCardItem(Feed feed, int imageWidth, int position, String order) {
        this.position = position;
        // bindFeed must run before bindImages, because bindImages reads the isSpecialType value
        // set here.
        bindFeed(feed);
        bindImages(feed, imageWidth);
        bindLogParams(feed);
    }

    @Override
    public int getFeedType() {
        return feedType;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public List<ImageInfo> getImages() {
        return images;
    }

    @Override
    public String getCreateTime() {
        return createTime;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getPosition() {
        return position;
    }

    private void bindFeed(Feed feed) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{feed}, this, patchRedirect, false, 68410);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A null feed leaves every field at its default value.
        if (feed != null) {
            this.feed = feed;
            this.groupId = feed.getGroupId();
            this.publishTime = feed.getPublishTime();
            this.createTime = feed.getCreateTime();
            this.feedType = feed.getFeedType();
            // Only type 4 counts as special, and only special items get cover images.
            this.isSpecialType = feed.getFeedType() == 4;
            this.createTimeText = feed.getCreateTime();
            this.abstractText = feed.getAbstractText();
        }
    }

    private void bindLogParams(Feed feed) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{feed}, this, patchRedirect, false, 68408);
        if (patchProxyResult.isSupported) {
            return;
        }
        String logPb = feed.getLogpb();
        String itemId = feed.getItemId();
        // With no media info, the author and media ids fall back to empty strings rather than
        // null.
        String authId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        String mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        String pageType = ImageHelper.getDetailPageType(feed.getFeedType());
        String groupId = feed.getGroupId();

        // tab_name is always "other"; the other values come straight from the feed.
        logParams = LogParams.create()
                .put("log_pb", logPb)
                .put("item_id", itemId)
                .put("tab_name", "other")
                .put("author_id", authId)
                .put("media_id", mediaId)
                .put("page_detail_type", pageType)
                .put("group_id", groupId);


        // The same values are also kept in public fields, computed again from the feed rather than
        // read back from logParams.
        this.logPb = feed.getLogpb();
        this.itemId = feed.getItemId();
        this.tabName = "other";
        this.authorId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        this.mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        this.pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
    }

    private void bindImages(Feed feed, int imageWidth) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{feed, imageWidth}, this, patchRedirect, false, 68409);
        if (patchProxyResult.isSupported) {
            return;
        }
        List<ImageInfo> images = new ArrayList<>();
        ImageList imageList = feed.getCoverList();
        if (imageList != null) {
            int count = imageList.size();
            // at most nine square covers
            if (count > 0 && isSpecialType) {
                // For example, 12 covers give 9 images and 3 covers give 3; each is sized to
                // imageWidth with 1.0 ratios.
                for (int i = 0; i < 9 && i < count; ++i) {
                    images.add(ImageInfoFactory.createImageInfoWithSize(imageList.get(i), imageWidth,
                            1.0F, 1.0F).imageInfo);
                    this.imageWidth = imageWidth;
                    this.imageSize = imageWidth;
                }
            }
        }
        // Non-null even when empty, which happens when there are no covers or the feed is not type
        // 4.
        this.images = images;
    }

}
