/*
 * Adapts a circle-type Feed to the generic CardData interface. The constructor copies the circle
 * fields, builds the count texts, sizes the cover to a fixed ratio and then builds the log params.
 * The log params read circleId, so that step must come after circleId is set. Several interface
 * getters return circle fields under unrelated names: getTitle gives circleId, getLink the label
 * text, getSubtitle the abstract, getDisplayUrl the follow text, getLogpb the click label and
 * getFeedType the label type.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.Image;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

public class FeedCircleData implements CardData<Feed> {

    public static ChangeQuickRedirect quickRedirect;
    private ImageInfo coverImage;
    private String circleAbstractText;
    private String circleLabelText; // 圈子提标签文案
    private String circleFollowText;
    private String circleNewText;
    private String circleClickLabel;
    private String circleId;
    private Feed feed;
    private ILogParams logParams;
    private int circleLabelType; // 圈子标签类型

    /**
     * A null feed returns at once, leaving every field null or 0. All getters then return null or
     * 0, and no log params exist.
     */
    public FeedCircleData(Feed feed, int cardWidth) {
        if (feed == null) return;
        this.feed = feed;
        this.circleAbstractText = feed.getCircleAbstractText();
        this.circleLabelText = feed.getCircleLabelText();
        // Example: a follow count of 12 gives "12人已经加入"; the new-member count is turned into text
        // the same way.
        this.circleFollowText = feed.getCircleFollowCount() + "人已经加入";
        this.circleNewText = feed.getCircleNewCount() + "位圈友已加入";
        this.circleClickLabel = feed.getCircleClickLabel();
        this.circleId = feed.getCircleId();
        this.circleLabelType = feed.getCircleLabelType();
        initCoverImage(cardWidth);
        initLogParams();
    }

    @Override
    public String getTitle() {
        return circleId;
    }

    @Override
    public ImageInfo getImageInfo() {
        return coverImage;
    }

    @Override
    public String getLink() {
        return circleLabelText;
    }

    @Override
    public String getSubtitle() {
        return circleAbstractText;
    }

    @Override
    public String getDisplayUrl() {
        return circleFollowText;
    }

    @Override
    public String getLogpb() {
        return circleClickLabel;
    }

    @Override
    public int getFeedType() {
        return circleLabelType;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    /**
     * Sizes the cover list's default image, or null when there is no list, at the given width. The
     * min and max ratio are both 1.78, which pins the ratio to that single value.
     */
    private void initCoverImage(int width) {
        if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, quickRedirect, false, 66806).isSupported) {
            return;
        }
        Image coverImage = null;
        ImageList coverList = feed.getCoverList();
        float ratio = 1.78f;
        if (coverList != null) coverImage = coverList.getDefault();
        ImageHelper.ImageResult imageResult = ImageHelper.buildImageResult(coverImage, width, ratio, ratio);
        this.coverImage = imageResult.imageInfo;
    }

    /**
     * Logs only circle_id, log_pb and page_detail_type; ImageHelper derives page_detail_type from
     * the feed type code.
     */
    private void initLogParams() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 66807).isSupported) {
            return;
        }
        String logpb = feed.getLogpb();
        String pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
        logParams = LogParams.create().put("circle_id", this.circleId).put("log_pb", logpb).put("page_detail_type", pageDetailType);
    }
}
