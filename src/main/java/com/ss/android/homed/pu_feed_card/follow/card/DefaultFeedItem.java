/*
 * Supplies a FollowItemData whose answers are fixed defaults: numeric getters give 0, boolean
 * getters false, and most object getters null, while getSummary and getContent give an empty
 * string. The only state is the public title field, which starts empty and is what getTitle reads.
 * Every setter, setTitle included, has an empty body, so a value passed through the interface is
 * dropped and the next read returns the same default. getFeedItem is the one getter that
 * delegates, reading getFeed, so the two stay in step if getFeed is overridden.
 */
package com.ss.android.homed.pu_feed_card.follow.card;

import android.text.Spanned;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.LabelContent;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.image.ImageInfo;

import java.util.List;

/**
 * Instances differ only in title, since no other member holds per-instance data.
 */
public class DefaultFeedItem implements FollowItemData {

    /**
     * Public so callers assign it directly; setTitle does not write it, so this field is the only
     * way to change what getTitle answers.
     */
    public String title;

    public DefaultFeedItem() {
        // Starts as an empty string, so getTitle gives "" rather than null until the field is
        // reassigned.
        title = "";
    }

    /**
     * Item type is fixed at 0, and setItemType below leaves it there.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public void setItemType(int itemType) {

    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Empty body: after setTitle("x"), getTitle still returns whatever the title field holds.
     */
    @Override
    public void setTitle(String title) {

    }

    @Override
    public boolean isFollowed() {
        return false;
    }

    /**
     * Ignores its argument, so setFollowed(true) followed by isFollowed() still yields false.
     */
    @Override
    public void setFollowed(boolean isFollowed) {

    }

    /**
     * Reads getFeed rather than returning null itself, so it answers whatever getFeed answers;
     * with the getFeed in this class that is null.
     */
    @Override
    public Object getFeedItem() {
        return getFeed();
    }

    @Override
    public String getStyle() {
        return null;
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public String getDecoration() {
        return null;
    }

    @Override
    public int getViewCount() {
        return 0;
    }

    /**
     * No-op: getViewCount stays 0 after setViewCount(10).
     */
    @Override
    public void setViewCount(int viewCount) {

    }

    @Override
    public int getCommentCount() {
        return 0;
    }

    @Override
    public String getAreaText() {
        return null;
    }

    /**
     * Answers false, as do isEnabled and isSelected below.
     */
    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public String getPriceText() {
        return null;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public String getLocation() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean isRecommended() {
        return false;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getHeader() {
        return null;
    }

    @Override
    public ImageInfo getCoverImage() {
        return null;
    }

    /**
     * Null, not an empty list, so a caller looping over the result must check for null first;
     * getTags, getKeywords and getImageList do the same.
     */
    @Override
    public List<ImageInfo> getImages() {
        return null;
    }

    @Override
    public String getAuthorName() {
        return null;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<String> getTags() {
        return null;
    }

    /**
     * Ignored; isTop below stays false.
     */
    @Override
    public void setTop(boolean top) {

    }

    @Override
    public boolean isTop() {
        return false;
    }

    @Override
    public String getPageUrl() {
        return null;
    }

    @Override
    public String getShareUrl() {
        return null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public UserTitle getUserTitle() {
        return null;
    }

    /**
     * Answers "" instead of null, as getContent does, so the result can be used as text without a
     * null check.
     */
    @Override
    public String getSummary() {
        return "";
    }

    /**
     * Discards the argument; getSummary keeps returning the empty string.
     */
    @Override
    public void setSummary(String summary) {

    }

    @Override
    public ImageInfo getAvatarImage() {
        return null;
    }

    @Override
    public String getHouseType() {
        return null;
    }

    @Override
    public boolean isLiked() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }

    @Override
    public String getFooter() {
        return null;
    }

    @Override
    public int getHeat() {
        return 0;
    }

    @Override
    public String getBrief() {
        return null;
    }

    /**
     * Null, so code reading log fields from this item gets no ILogParams to read from.
     */
    @Override
    public ILogParams getLogParams() {
        return null;
    }

    @Override
    public String getContentUrl() {
        return null;
    }

    @Override
    public String getActionText() {
        return null;
    }

    @Override
    public boolean isDeleted() {
        return false;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public Spanned getSpannedText() {
        return null;
    }

    /**
     * Not an interface override but the value getFeedItem returns; it is null in this class.
     */
    public Feed getFeed() {
        return null;
    }

    @Override
    public ImageInfo getBackgroundImage() {
        return null;
    }

    @Override
    public boolean hasVideo() {
        return false;
    }

    @Override
    public boolean hasImage() {
        return false;
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    /**
     * Empty, so getSortOrder above reports 0 whatever index was passed.
     */
    @Override
    public void setSortIndex(int sortIndex) {

    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public boolean isRead() {
        return false;
    }

    /**
     * Empty string, like getSummary, rather than null.
     */
    @Override
    public String getContent() {
        return "";
    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public String getTagline() {
        return null;
    }

    /**
     * Empty, so getTagline stays null.
     */
    @Override
    public void setTagline(String tagline) {

    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public String getNote() {
        return null;
    }

    /**
     * Empty, so getNote above stays null.
     */
    @Override
    public void setNote(String note) {

    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    /**
     * Empty, so getPosition stays 0 after any setPosition call.
     */
    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public HouseCaseLabel getHouseCaseLabel() {
        return null;
    }

    @Override
    public LabelContent getLabelContent() {
        return null;
    }

    @Override
    public OriginInfo getOriginInfo() {
        return null;
    }

    @Override
    public int getLikeCount() {
        return 0;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    // The rest of the item contract, answered the same placeholder way.

    @Override
    public String getTitle2() {
        return null;
    }

    @Override
    public String getAuthorId() {
        return null;
    }

    /**
     * This check and the five after it, through isFeedType80, all answer false, so the item
     * matches none of those kinds; getFeedType below reports 0.
     */
    @Override
    public boolean isAtlasFeed() {
        return false;
    }

    @Override
    public boolean isVideoFeed() {
        return false;
    }

    @Override
    public boolean isArticle() {
        return false;
    }

    @Override
    public boolean isSpecialFeed() {
        return false;
    }

    @Override
    public boolean isOtherFeed() {
        return false;
    }

    @Override
    public boolean isFeedType80() {
        return false;
    }

    @Override
    public String getButtonUrl() {
        return null;
    }

    @Override
    public String getMiddleDecorationUrl3() {
        return null;
    }

    /**
     * Count texts such as this one are null even though the matching counts are 0, so a caller
     * wanting text gets no formatted zero.
     */
    @Override
    public String getCommentCountText() {
        return null;
    }

    @Override
    public long getPublishTime() {
        return 0L;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public int getCoverHeight() {
        return 0;
    }

    @Override
    public int getCoverWidth() {
        return 0;
    }

    /**
     * Digg, favor and repin state is fixed: flags false, counts 0, count texts null.
     */
    @Override
    public boolean isUserDigg() {
        return false;
    }

    @Override
    public int getDiggCount() {
        return 0;
    }

    @Override
    public String getDiggCountText() {
        return null;
    }

    @Override
    public boolean isUserFavor() {
        return false;
    }

    @Override
    public int getRepinCount() {
        return 0;
    }

    @Override
    public String getRepinCountText() {
        return null;
    }

    @Override
    public String getRelatedTopicTag() {
        return null;
    }

    @Override
    public String getRelatedTopicUrl() {
        return null;
    }

    @Override
    public boolean isOwnPost() {
        return false;
    }

    @Override
    public String getDiaryTitle() {
        return null;
    }

    @Override
    public String getGroupId() {
        return null;
    }

    @Override
    public int getFeedType() {
        return 0;
    }

    @Override
    public String getVid2() {
        return null;
    }

    @Override
    public int getUiType() {
        return 0;
    }

    /**
     * Empty, like the repin, digg-text, user-digg, user-favor and extra-info setters after it, so
     * setDiggCount(3) leaves getDiggCount at 0.
     */
    @Override
    public void setDiggCount(int diggCount) {
    }

    @Override
    public void setRepinCountText(String repinCountText) {
    }

    @Override
    public void setDiggCountText(String diggCountText) {
    }

    @Override
    public void setRepinCount(int repinCount) {
    }

    @Override
    public void setUserDigg(boolean userDigg) {
    }

    @Override
    public void setUserFavor(boolean userFavor) {
    }

    @Override
    public void setExtraInfo(String extraInfo) {
    }

    @Override
    public int getShareCount() {
        return 0;
    }

    /**
     * Empty, so getShareCount stays 0.
     */
    @Override
    public void setShareCount(int shareCount) {
    }

    /**
     * Dropped; no getter in this class returns a reference URL.
     */
    @Override
    public void setReferenceUrl(String referenceUrl) {
    }

    @Override
    public boolean isReviewed() {
        return false;
    }

    /**
     * Circle id, title and label are null, and isCircleFollowing is false.
     */
    @Override
    public String getCircleId2() {
        return null;
    }

    @Override
    public String getCircleTitle() {
        return null;
    }

    @Override
    public boolean isCircleFollowing() {
        return false;
    }

    @Override
    public String getCircleLabel() {
        return null;
    }

    /**
     * Null, as are getSpannedText and getContentRichSpanText.
     */
    @Override
    public Spanned getRichContent() {
        return null;
    }

    @Override
    public String getContentRichSpanText() {
        return null;
    }

    @Override
    public String getModelOwnerImageUrl2() {
        return null;
    }

    @Override
    public int getPageOffset() {
        return 0;
    }

    @Override
    public String getMediaName() {
        return null;
    }

    @Override
    public String getCreateTimeText() {
        return null;
    }

    @Override
    public ImageInfo getVipImage() {
        return null;
    }

    @Override
    public String getSmallVipImageUrl() {
        return null;
    }

    @Override
    public String getAuthorDescription() {
        return null;
    }

    /**
     * Both comment previews are empty: the elegant flags are false and every user, text and
     * rich-span getter returns null.
     */
    @Override
    public boolean isFirstCommentElegant() {
        return false;
    }

    @Override
    public String getCommentUser() {
        return null;
    }

    @Override
    public String getFirstCommentText() {
        return null;
    }

    @Override
    public String getFirstCommentRichSpan() {
        return null;
    }

    @Override
    public boolean isSecondCommentElegant() {
        return false;
    }

    @Override
    public String getSecondCommentUser() {
        return null;
    }

    @Override
    public String getSecondCommentText() {
        return null;
    }

    @Override
    public String getSecondCommentRichSpan() {
        return null;
    }

    /**
     * Returns null directly instead of reading getFeed, so overriding getFeed changes getFeedItem
     * but not this.
     */
    @Override
    public Object getFeedModel() {
        return null;
    }

    @Override
    public List<String> getKeywords() {
        return null;
    }

    /**
     * Null like getImages, rather than an empty list.
     */
    @Override
    public List<ImageInfo> getImageList() {
        return null;
    }
}
