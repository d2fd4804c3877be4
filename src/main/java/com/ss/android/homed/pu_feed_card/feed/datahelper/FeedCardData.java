package com.ss.android.homed.pu_feed_card.feed.datahelper;

import android.net.Uri;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.a.FeedStateSource;
import com.ss.android.image.ImageInfo;

/**
 * One feed card ready for display: the wrapped Feed (D is the source object) flattened into the
 * texts, pictures, counts and flags the card holders draw, plus the digg/favor updates they make.
 */
public interface FeedCardData<D> {

    D getData();

    Feed getFeed();

    String getGroupId();

    String getVideoId();

    ImageInfo getCoverImage();

    Uri[] getPreviewUris();

    boolean isFeedType1();

    boolean isFeedType2();

    boolean isFeedType3();

    boolean isFeedType4();

    boolean isFeedType20();

    boolean isFeedType28();

    boolean isTextCard();

    boolean isMultiImage();

    boolean isFeedType31();

    String getTitle();

    String getContent();

    String getLabelDatePart();

    String getLabelTimePart();

    ImageInfo getAvatarImage();

    ImageInfo getVipImage();

    String getSmallDecorationUrl();

    String getMediaName();

    int getDiggCount();

    int getFavorCount();

    String getFavorCountText();

    boolean isUserDigg();

    boolean isUserFavor();

    int getImageWidth();

    int getImageHeight();

    int getUiLabelType();

    String getUiLabelImage();

    String getUiLabelText();

    String getDisplayUrl();

    ILogParams getLogParams();

    void updateDigg(boolean isDigg, int diggCount);

    void updateFavor(boolean isFavor, int favorCount);

    void setRelatedCard(FeedActionInfo relatedCard);

    FeedActionInfo getRelatedCard();

    int getFeedType();

    String getButtonUrl();

    String getMonthHead();

    String getRecommendPrefix();

    String getRecommendSuffix();

    String getRecommendSingle();

    String getHouseCaseLabel();

    String getStrategyInfo();

    String getTitleTag();

    String getCoverTags();

    String getCoverTagIcon();

    boolean isSpecialFeed();

    void bindRelatedEvent(FeedStateSource source);

    int getStyle();

    String getUserSignature();

    String getRoleName();

    String getUserDesc();

    String getLikeCountText();

    /**
     * Whether the card offers the dislike entry instead of the like group: the feed's share info
     * carries that flag.
     */
    default boolean showDislike() {
        Feed feed = getFeed();
        return feed != null && feed.getShareInfo() != null && feed.getShareInfo().isShowDislike();
    }

    /**
     * The contact block of a selection card (mobile and name, or an email). No feed record the
     * parsers read carries a contact, so a card has none and the block stays hidden.
     */
    default String getMobile() {
        return null;
    }

    default String getEmail() {
        return null;
    }

    default String getContactName() {
        return null;
    }
}
