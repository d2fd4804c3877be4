/*
 * Describes the data one follow-feed card holds, generic in the feed model D that it wraps.
 * Implementers supply the abstract core: counts, flags, ids, comment fields and the model from
 * getFeedModel. The default methods are alternate names that forward to that core, or they fall
 * back to null, false, 0 or a no-op when an item has no such value. Setter aliases write through
 * the core setters; for example, setLiked and setDigg both call setUserDigg, whose value isLiked,
 * isDigg and isDigged read back through isUserDigg.
 */
package com.ss.android.homed.pu_feed_card.follow.model;

import android.text.Spanned;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.LabelContent;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.image.ImageInfo;

import com.ss.android.homed.impression.ImpressionData;
import java.util.HashMap;
import java.util.List;

public interface FollowItemData<D> {

    /**
     * Defaults to false; isEditable forwards here, so an item that supports video editing has to
     * override this method.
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

    /**
     * Raw feed type of the card; getType and getSourceType return it unchanged.
     */
    int getFeedType();

    String getVid2();

    int getUiType();

    void setDiggCount(int diggCount);

    void setRepinCountText(String repinCountText);

    void setDiggCountText(String diggCountText);

    void setRepinCount(int repinCount);

    void setUserDigg(boolean userDigg);

    void setUserFavor(boolean userFavor);

    /**
     * Backing store for several aliases. setArea, setAreaTag, setClickArea, setCommentArea and
     * setEnterFrom all write here, so the last call wins, and getInfo and getInfoText read the
     * result.
     */
    void setExtraInfo(String extraInfo);

    int getShareCount();

    void setShareCount(int shareCount);

    void setReferenceUrl(String referenceUrl);

    void setPosition(int position);

    int getPosition();

    /**
     * isDraft returns the inverse of this flag.
     */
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
     * Null by default, and getTags passes that null through, so callers of either method must
     * handle it.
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
     * The wrapped model. getImpressionExtra, getRank, getCategoryId and getImageLayoutType check
     * its runtime class, and getFeed and getFeedData return it as Object.
     */
    D getFeedModel();

    // The names the card holders read, joined to the fields above.
    default boolean isLiked() {
        // isLiked, isDigged and isDigg all read isUserDigg; the setters below write the same value
        // through setUserDigg.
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

    /**
     * Like counts are the digg counts under another name; getFollowCount further down returns the
     * same getDiggCount.
     */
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

    /**
     * The collect, favour and favourite names read isUserFavor and getRepinCount, but among them
     * only setCollected writes the flag, since setFavored is a no-op by default.
     */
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

    /**
     * getUserId and getOwnerId return the author id, while getFeedId, getId and getItemId return
     * the group id.
     */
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

    /**
     * getUserName, getNickname, getAuthor, getName and getRemarkName all return the media name,
     * but getAuthorName defaults to null instead.
     */
    default String getUserName() {
        return getMediaName();
    }

    default String getNickname() {
        return getMediaName();
    }

    default String getAuthor() {
        return getMediaName();
    }

    /**
     * getTitle returns getTitle2, while setTitle further down is a no-op, so a title can change
     * only through the implementer's own fields.
     */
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

    /**
     * Image width and height here are the cover size, not the size of any entry in getImageList.
     */
    default int getImageWidth() {
        return getCoverWidth();
    }

    default int getImageHeight() {
        return getCoverHeight();
    }

    /**
     * isJoined, isTopicJoined and isCircleJoined read isCircleFollowing, and isJoinable returns
     * its negation.
     */
    default boolean isJoined() {
        return isCircleFollowing();
    }

    default boolean isTopicJoined() {
        return isCircleFollowing();
    }

    /**
     * isFollowing and isUserFollowed read isFollowed, but setFollowed is a no-op by default, so
     * following state cannot change through this interface unless an implementer overrides it.
     */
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

    /**
     * Returns the avatar URL as a string; getAvatarInfo gives the ImageInfo form.
     */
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

    /**
     * isGallery, isAtlas and isImagePost follow isAtlasFeed, whereas isGalleryFeed has its own
     * default of false.
     */
    default boolean isGallery() {
        return isAtlasFeed();
    }

    default Spanned getContentSpanned() {
        return getRichContent();
    }

    // Further names the card holders and the item classes use. Items that carry no such value
    // keep these defaults; FollowFeedItem, FollowFeedItem2 and DefaultFeedItem override the ones they hold.

    default String getAvatarDecoration() {
        // All four decoration names, getAvatarDecoration, getDecoration, getDecorationImage and
        // getDecorationUrl, return the middle decoration URL.
        return getMiddleDecorationUrl3();
    }

    default String getDecoration() {
        return getMiddleDecorationUrl3();
    }

    default String getDecorationImage() {
        return getMiddleDecorationUrl3();
    }

    default String getDecorationUrl() {
        return getMiddleDecorationUrl3();
    }

    default ImageInfo getAvatarInfo() {
        return getAvatarImage();
    }

    default ImageInfo getVipInfo() {
        return getVipImage();
    }

    default String getContentExtra() {
        return getContentRichSpanText();
    }

    default String getContentRichSpans() {
        return getContentRichSpanText();
    }

    /**
     * Returns the plain content; getContentExtra, getContentRichSpans and getRichTextLinks return
     * the rich span text instead.
     */
    default String getRichText() {
        return getContent();
    }

    default String getRichTextLinks() {
        return getContentRichSpanText();
    }

    /**
     * A null cover gives null, otherwise the cover's mUri; getCoverImage is called twice, so an
     * implementation that builds a new ImageInfo on each call is asked twice.
     */
    default String getCoverUrl() {
        return getCoverImage() != null ? getCoverImage().mUri : null;
    }

    default long getCreateTime() {
        return getPublishTime();
    }

    default String getDescription() {
        return getAuthorDescription();
    }

    /**
     * Resolves in two hops, from getDesc through getDescription to getAuthorDescription, so
     * overriding getDescription also changes getDesc; getSubtitle and getSubTitle chain the same
     * way.
     */
    default String getDesc() {
        return getDescription();
    }

    default String getDiaryInfo() {
        return getDiaryTitle();
    }

    default String getFirstCommentRichInfo() {
        return getFirstCommentRichSpan();
    }

    default String getSecondCommentRichInfo() {
        return getSecondCommentRichSpan();
    }

    /**
     * Hot, labeled and top all report the comment's elegant flag, for the first comment here and
     * for the second comment below.
     */
    default boolean isFirstCommentHot() {
        return isFirstCommentElegant();
    }

    default boolean isFirstCommentLabeled() {
        return isFirstCommentElegant();
    }

    default boolean isFirstCommentTop() {
        return isFirstCommentElegant();
    }

    default boolean isSecondCommentHot() {
        return isSecondCommentElegant();
    }

    default boolean isSecondCommentLabeled() {
        return isSecondCommentElegant();
    }

    default boolean isSecondCommentTop() {
        return isSecondCommentElegant();
    }

    /**
     * Plain digits of the share count, so 12000 gives 12000 and not a short w form.
     */
    default String getShareCountText() {
        return String.valueOf(getShareCount());
    }

    /**
     * Text that Integer.parseInt rejects, such as 1.2w, an empty string or null, is ignored and
     * the share count keeps its old value; 42 sets it to 42.
     */
    default void setShareCountText(String shareCountText) {
        try { setShareCount(Integer.parseInt(shareCountText)); } catch (NumberFormatException ignored) { }
    }

    default String getSubTitle() {
        return getAuthorDescription();
    }

    default String getSubtitle() {
        return getSubTitle();
    }

    default String getLabel() {
        return getCircleLabel();
    }

    default String getLabelText() {
        return getCircleLabel();
    }

    default String getTagName() {
        return getRelatedTopicTag();
    }

    default String getTagText() {
        return getRelatedTopicTag();
    }

    /**
     * getTagSchema, getLabelSchema and getLabelUrl return the related topic URL, while the tag
     * names use the related topic tag and the label names use the circle label.
     */
    default String getTagSchema() {
        return getRelatedTopicUrl();
    }

    default String getLabelSchema() {
        return getRelatedTopicUrl();
    }

    default String getLabelUrl() {
        return getRelatedTopicUrl();
    }

    default String getLink() {
        return getButtonUrl();
    }

    default String getLinkUrl() {
        return getButtonUrl();
    }

    /**
     * getOpenUrl, getUrl and isLink all go through getDisplayUrl. That method returns null by
     * default, so these give null and false until an implementer overrides it.
     */
    default String getOpenUrl() {
        return getDisplayUrl();
    }

    default String getInfo() {
        return getExtraInfo();
    }

    default String getInfoText() {
        return getExtraInfo();
    }

    /**
     * getSummary returns the content, but setSummary is a no-op.
     */
    default String getSummary() {
        return getContent();
    }

    default String getRemarkName() {
        return getMediaName();
    }

    default String getName() {
        return getMediaName();
    }

    default String getOutsideCommentContent() {
        return getFirstCommentText();
    }

    default String getOutsideCommentUserName() {
        return getCommentUser();
    }

    default boolean isImagePost() {
        return isAtlasFeed();
    }

    /**
     * isPost, isTopic and isPublish follow isOtherFeed, while isRecommend and isShowFlag follow
     * isSpecialFeed.
     */
    default boolean isPost() {
        return isOtherFeed();
    }

    default boolean isRecommend() {
        return isSpecialFeed();
    }

    /**
     * The follow icon is visible on every card except those where isOwnPost is true.
     */
    default boolean isFollowedIconVisible() {
        return !isOwnPost();
    }

    /**
     * True whenever a VIP image exists; needShowBadge forwards here.
     */
    default boolean hasBadge() {
        return getVipImage() != null;
    }

    default boolean needShowBadge() {
        return hasBadge();
    }

    default boolean isJoinable() {
        return !isCircleFollowing();
    }

    default String getJoinTip() {
        return getCircleTitle();
    }

    default int getImageStyle() {
        return getUiType();
    }

    default int getSourceType() {
        return getFeedType();
    }

    default int getReportParams() {
        return getPageOffset();
    }

    default String getMicroAppId() {
        return getContentRichSpanText();
    }

    default String getFirstCommentMicroAppId() {
        return getFirstCommentRichSpan();
    }

    default String getSecondCommentMicroAppId() {
        return getSecondCommentRichSpan();
    }

    default String getDescriptionRichInfo() {
        return null;
    }

    /**
     * Returns the feed model only when it is an ImpressionData, and null otherwise;
     * getImpressionExtras is a second name for the same value.
     */
    default ImpressionData getImpressionExtra() {
        Object model = getFeedModel();
        return model instanceof ImpressionData ? (ImpressionData) model : null;
    }

    default ImpressionData getImpressionExtras() {
        return getImpressionExtra();
    }

    default HashMap getAuthorMap() {
        return null;
    }

    default void setArea(String area) {
        setExtraInfo(area);
    }

    default void setAreaTag(String area) {
        setExtraInfo(area);
    }

    default void setClickArea(String area) {
        setExtraInfo(area);
    }

    default void setCommentArea(String area) {
        setExtraInfo(area);
    }

    default void setEnterFrom(String enterFrom) {
        setExtraInfo(enterFrom);
    }

    /**
     * From here to setViewCount, the getters return null, false or 0 and the setters discard their
     * argument, so an item that carries any of these values has to override both the getter and
     * its setter.
     */
    default ImageInfo getBackgroundImage() {
        return null;
    }

    default Object getFeedItem() {
        return null;
    }

    default Spanned getSpannedText() {
        return null;
    }

    default Spanned getSpannedTitle() {
        return null;
    }

    default String getActionText() {
        return null;
    }

    default String getAreaText() {
        return null;
    }

    default String getAuthorName() {
        return null;
    }

    default String getBrief() {
        return null;
    }

    default String getCategory() {
        return null;
    }

    default String getCity() {
        return null;
    }

    default String getContentUrl() {
        return null;
    }

    default String getDisplayUrl() {
        return null;
    }

    default String getExtra() {
        return null;
    }

    default String getFooter() {
        return null;
    }

    default String getGalleryText() {
        return null;
    }

    default String getGroupName() {
        return null;
    }

    default String getHeader() {
        return null;
    }

    default String getHighlightText() {
        return null;
    }

    default String getHouseArea() {
        return null;
    }

    default String getHouseCity() {
        return null;
    }

    default String getHouseName() {
        return null;
    }

    default String getHouseStyle() {
        return null;
    }

    default String getHouseType() {
        return null;
    }

    default String getLocation() {
        return null;
    }

    default String getNote() {
        return null;
    }

    default String getOwnerImageUrl() {
        return null;
    }

    default String getPageName() {
        return null;
    }

    default String getPageSource() {
        return null;
    }

    default String getPageUrl() {
        return null;
    }

    default String getPlaceholder() {
        return null;
    }

    default String getPriceText() {
        return null;
    }

    default String getRemark() {
        return null;
    }

    default String getRepinText() {
        return null;
    }

    default String getShareText() {
        return null;
    }

    default String getShareUrl() {
        return null;
    }

    default String getSourceName() {
        return null;
    }

    default String getSourceTag() {
        return null;
    }

    default String getStyle() {
        return null;
    }

    default String getTag() {
        return null;
    }

    default String getTagline() {
        return null;
    }

    default String getUserRole() {
        return null;
    }

    default String getVideoId() {
        return null;
    }

    /**
     * hasImage and hasVideo stay false whatever getImageList or isVideoFeed report; isVideo is the
     * name that follows the video flag.
     */
    default boolean hasImage() {
        return false;
    }

    default boolean hasVideo() {
        return false;
    }

    default boolean isAd() {
        return false;
    }

    default boolean isAnonymous() {
        return false;
    }

    default boolean isDeleted() {
        return false;
    }

    default boolean isEnabled() {
        return false;
    }

    default boolean isExpanded() {
        return false;
    }

    default boolean isGalleryFeed() {
        return false;
    }

    default boolean isHidden() {
        return false;
    }

    default boolean isOfficial() {
        return false;
    }

    default boolean isPinned() {
        return false;
    }

    default boolean isPromotion() {
        return false;
    }

    default boolean isRead() {
        return false;
    }

    default boolean isRecommended() {
        return false;
    }

    default boolean isSelected() {
        return false;
    }

    default boolean isShared() {
        return false;
    }

    default boolean isSpecialType() {
        return false;
    }

    default boolean isTop() {
        return false;
    }

    default boolean isVisible() {
        return false;
    }

    default int getFollowType() {
        return 0;
    }

    default int getHeat() {
        return 0;
    }

    default int getIndex() {
        return 0;
    }

    default int getItemType() {
        return 0;
    }

    /**
     * Separate from getPosition: it returns 0 and setPosition2 discards its argument, so a second
     * position needs both methods overridden.
     */
    default int getPosition2() {
        return 0;
    }

    default int getSortOrder() {
        return 0;
    }

    default int getSourceKind() {
        return 0;
    }

    default int getStatus() {
        return 0;
    }

    default int getViewCount() {
        return 0;
    }

    default int getWidth() {
        return 0;
    }

    default long getTimestamp() {
        return 0L;
    }

    default void setFavored(boolean favored) {
    }

    default void setFollowed(boolean isFollowed) {
    }

    default void setItemType(int itemType) {
    }

    default void setNote(String note) {
    }

    default void setPosition2(int position2) {
    }

    default void setRepinText(String repinText) {
    }

    default void setShareText(String shareText) {
    }

    default void setShareUrl(String shareUrl) {
    }

    default void setSortIndex(int sortIndex) {
    }

    default void setSourceTag(String sourceTag) {
    }

    default void setSummary(String summary) {
    }

    default void setTagline(String tagline) {
    }

    default void setTitle(String title) {
    }

    default void setTop(boolean top) {
    }

    default void setViewCount(int viewCount) {
    }

    default boolean isAtlas() {
        return isAtlasFeed();
    }

    default boolean isTopic() {
        return isOtherFeed();
    }

    default boolean isPublish() {
        return isOtherFeed();
    }

    /**
     * A card counts as a draft whenever it is not reviewed.
     */
    default boolean isDraft() {
        return !isReviewed();
    }

    /**
     * True only for a non-null, non-empty display URL; hasDisplayUrl and isUrlFeed return the same
     * value.
     */
    default boolean isLink() {
        return !android.text.TextUtils.isEmpty(getDisplayUrl());
    }

    default boolean hasDisplayUrl() {
        return isLink();
    }

    default boolean isUrlFeed() {
        return isLink();
    }

    default String getUrl() {
        return getDisplayUrl();
    }

    default String getSubId() {
        return getVid2();
    }

    default int getType() {
        return getFeedType();
    }

    /**
     * Reads the digg count, the same value getLikeCount returns.
     */
    default int getFollowCount() {
        return getDiggCount();
    }

    default boolean isEditable() {
        return canEditVideo();
    }

    /**
     * A Feed model gives its rank index, and any other model or null gives 0; getCategoryId and
     * getImageLayoutType follow the same pattern, returning null and 0 respectively.
     */
    default int getRank() {
        return getFeedModel() instanceof Feed ? ((Feed) getFeedModel()).getRankIndex() : 0;
    }

    default String getCategoryId() {
        return getFeedModel() instanceof Feed ? ((Feed) getFeedModel()).getSpecialCategory() : null;
    }

    default int getImageLayoutType() {
        return getFeedModel() instanceof Feed ? ((Feed) getFeedModel()).getImageSceneType() : 0;
    }

    default Object getFeedData() {
        return getFeedModel();
    }

    default Object getFeed() {
        return getFeedModel();
    }

    default String getOwnerId() {
        return getAuthorId();
    }

    default String getCircleId() {
        return getCircleId2();
    }

    default boolean isCircleJoined() {
        return isCircleFollowing();
    }

    default int getFavouriteCount() {
        return getRepinCount();
    }

    default boolean isFavourite() {
        return isUserFavor();
    }

    default boolean isOwner() {
        return isOwnPost();
    }

    default ILogParams getLogMap() {
        return getLogParams();
    }

    /**
     * True when either the video flag or the atlas flag is set.
     */
    default boolean isFeedDetail() {
        return isVideoFeed() || isAtlasFeed();
    }

    default boolean isShowFlag() {
        return isSpecialFeed();
    }
}
