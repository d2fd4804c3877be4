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

    // The names the card holders read, joined to the fields above.
    default boolean isLiked() {
        return isUserDigg();
    }

    default boolean isDigged() {
        return isUserDigg();
    }

    default boolean isDigg() {
        return isUserDigg();
    }

    default void setLiked(boolean liked) {
        setUserDigg(liked);
    }

    default void setDigged(boolean digged) {
        setUserDigg(digged);
    }

    default void setDigg(boolean digg) {
        setUserDigg(digg);
    }

    default int getLikeCount() {
        return getDiggCount();
    }

    default void setLikeCount(int likeCount) {
        setDiggCount(likeCount);
    }

    default String getLikeCountText() {
        return getDiggCountText();
    }

    default void setLikeCountText(String likeCountText) {
        setDiggCountText(likeCountText);
    }

    default boolean isCollected() {
        return isUserFavor();
    }

    default boolean isFavored() {
        return isUserFavor();
    }

    default boolean isFavor() {
        return isUserFavor();
    }

    default void setCollected(boolean collected) {
        setUserFavor(collected);
    }

    default int getCollectCount() {
        return getRepinCount();
    }

    default int getFavorCount() {
        return getRepinCount();
    }

    default int getFavCount() {
        return getRepinCount();
    }

    default void setCollectCount(int collectCount) {
        setRepinCount(collectCount);
    }

    default String getCollectCountText() {
        return getRepinCountText();
    }

    default String getFavorCountText() {
        return getRepinCountText();
    }

    default String getFavCountText() {
        return getRepinCountText();
    }

    default void setCollectCountText(String collectCountText) {
        setRepinCountText(collectCountText);
    }

    default String getUserId() {
        return getAuthorId();
    }

    default String getFeedId() {
        return getGroupId();
    }

    default String getId() {
        return getGroupId();
    }

    default String getItemId() {
        return getGroupId();
    }

    default String getUserName() {
        return getMediaName();
    }

    default String getNickname() {
        return getMediaName();
    }

    default String getAuthor() {
        return getMediaName();
    }

    default String getTitle() {
        return getTitle2();
    }

    default String getFirstCommentContent() {
        return getFirstCommentText();
    }

    default String getSecondCommentContent() {
        return getSecondCommentText();
    }

    default String getFirstCommentName() {
        return getCommentUser();
    }

    default String getSecondCommentName() {
        return getSecondCommentUser();
    }

    default String getFirstCommentUser() {
        return getCommentUser();
    }

    default int getImageWidth() {
        return getCoverWidth();
    }

    default int getImageHeight() {
        return getCoverHeight();
    }

    default boolean isJoined() {
        return isCircleFollowing();
    }

    default boolean isTopicJoined() {
        return isCircleFollowing();
    }

    default boolean isFollowing() {
        return isFollowed();
    }

    default boolean isUserFollowed() {
        return isFollowed();
    }

    default String getCircleName() {
        return getCircleTitle();
    }

    default String getTopicName() {
        return getCircleTitle();
    }

    default String getTopicTitle() {
        return getCircleTitle();
    }

    default boolean isOwnFeed() {
        return isOwnPost();
    }

    default String getAvatar() {
        return getAvatarUrl();
    }

    default List<ImageInfo> getImages() {
        return getImageList();
    }

    default List<String> getTags() {
        return getTagList();
    }

    default boolean isVideo() {
        return isVideoFeed();
    }

    default boolean isGallery() {
        return isAtlasFeed();
    }

    default Spanned getContentSpanned() {
        return getRichContent();
    }
}
