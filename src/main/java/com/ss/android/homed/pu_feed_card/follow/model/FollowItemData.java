package com.ss.android.homed.pu_feed_card.follow.model;

import android.text.Spanned;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.LabelContent;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.image.ImageInfo;

import java.util.List;

/**
 * Read and write view of one follow feed card. D is the backing feed model type.
 */
public interface FollowItemData<D> {

    /**
     * Video editing is off unless an implementation overrides this.
     */
    default boolean canEditVideo() {
        return false;
    }

    String getTitle2();

    String getAuthorId();

    boolean isAtlasFeed();

    boolean isVideoFeed();

    boolean isArticle();

    boolean isSpecialFeed();

    boolean isOtherFeed();

    boolean isFeedType80();

    String getButtonUrl();

    String getMiddleDecorationUrl3();

    int getCommentCount();

    String getCommentCountText();

    long getPublishTime();

    String getExtraInfo();

    int getCoverHeight();

    int getCoverWidth();

    boolean isUserDigg();

    int getDiggCount();

    String getDiggCountText();

    boolean isUserFavor();

    int getRepinCount();

    String getRepinCountText();

    List<String> getKeywords();

    String getRelatedTopicTag();

    String getRelatedTopicUrl();

    boolean isOwnPost();

    boolean isFollowed();

    String getDiaryTitle();

    String getGroupId();

    LabelContent getLabelContent();

    OriginInfo getOriginInfo();

    HouseCaseLabel getHouseCaseLabel();

    int getFeedType();

    String getVid2();

    int getUiType();

    /**
     * The setters below let digg, favor and share counts be updated locally without reloading the
     * feed.
     */
    void setDiggCount(int diggCount);

    void setRepinCountText(String repinCountText);

    void setDiggCountText(String diggCountText);

    void setRepinCount(int repinCount);

    void setUserDigg(boolean userDigg);

    void setUserFavor(boolean userFavor);

    void setExtraInfo(String extraInfo);

    int getShareCount();

    void setShareCount(int shareCount);

    void setReferenceUrl(String referenceUrl);

    void setPosition(int position);

    int getPosition();

    boolean isReviewed();

    String getCircleId2();

    String getCircleTitle();

    boolean isCircleFollowing();

    String getCircleLabel();

    String getContent();

    Spanned getRichContent();

    String getContentRichSpanText();

    String getModelOwnerImageUrl2();

    UserTitle getUserTitle();

    int getPageOffset();

    /**
     * Returns null by default, not an empty list, so callers must null-check it.
     */
    default List<String> getTagList() {
        return null;
    }

    List<ImageInfo> getImageList();

    String getMediaName();

    String getCreateTimeText();

    ImageInfo getVipImage();

    ImageInfo getAvatarImage();

    String getSmallVipImageUrl();

    String getAvatarUrl();

    String getAuthorDescription();

    ImageInfo getCoverImage();

    ILogParams getLogParams();

    boolean isFirstCommentElegant();

    String getCommentUser();

    String getFirstCommentText();

    String getFirstCommentRichSpan();

    boolean isSecondCommentElegant();

    String getSecondCommentUser();

    String getSecondCommentText();

    String getSecondCommentRichSpan();

    /**
     * Returns the underlying model this card data wraps.
     */
    D getFeedModel();
}
