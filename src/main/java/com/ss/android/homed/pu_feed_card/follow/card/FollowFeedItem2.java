/*
 * Wraps a Feed as a follow-list child item and builds a followMap of nested items from its follow
 * list. The constructor runs bindFeed, which copies author, avatar, VIP, follow, description,
 * owner, decoration and URL data from the feed. It then calls buildFollowMap, where createItem
 * constructs a new FollowFeedItem2 for each eligible entry (repeating this binding and recursion)
 * and adds title, group id, type flags and video or gallery text. loadCover then sets the cover
 * and initLogParams fills the logging bundle and fields. Setters for share, repin and digg counts
 * and the favor and digg flags write both the field and the Feed, keeping the two in step. Every
 * private method and those setters first offer the call to PatchProxy.
 */
package com.ss.android.homed.pu_feed_card.follow.card;

import android.text.Spanned;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.FeedList;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.bean.LabelContent;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.follow.FollowImageHelper;
import com.ss.android.homed.pu_feed_card.follow.model.FollowChildItemData;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.HashMap;
import java.util.List;

public class FollowFeedItem2 implements FollowChildItemData<Feed> {

    /**
     * Static, so all instances share the redirect object passed to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Keys are positions in the source FeedList, and skipped feed types leave gaps: types 1, 5, 2
     * give keys 0 and 2. Null when the feed had no follow list or an empty one.
     */
    public HashMap<Integer, FollowChildItemData<Feed>> followMap;
    /**
     * These type flags, feedType, title and groupId are set only by createItem, so on an item
     * built straight from the constructor they stay false, 0 or null.
     */
    public boolean isArticle;
    public boolean isGalleryFeed;
    public boolean isPromotion;
    public boolean isAd;
    public boolean isVideoFeed;
    public boolean isFollowed;
    public boolean isDigged;
    public boolean isFavored;
    public int feedType, diggCount, commentCount;
    private int shareCount;
    public String groupId;
    public String videoId;
    public ILogParams logParams;
    public String title, description, avatarUrl, authorName, ownerImageUrl, displayUrl, repinText;
    public String shareUrl;
    public String logPb;
    public String itemId;//item_id
    public String tabName;//tab_name
    private String shareText;
    public String authorId;//动态发布者（作者Id）
    public String mediaId;//媒体Id
    public String pageDetailType;//当前详情页类型
    public String pageSource;
    public String buttonUrl;
    public String pageName;
    public int sourceKind;
    public String groupName;
    public long createTime;
    public List<String> tags;
    public int repinCount;
    public Feed feed;
    public ImageInfo coverImage;
    public List<ImageInfo> imageList;
    public String galleryText;
    public int followType;
    public ImageInfo avatarImage;
    public ImageInfo vipImage;
    public UserTitle userTitle;
    public String decorationUrl;
    /**
     * Backs both getPosition2 and getPosition, and both setPosition2 and setPosition write it.
     */
    private int position2;

    /**
     * feed must be non-null, since getFollowList is called on it after bindFeed. contentWidth is
     * only forwarded into buildFollowMap, which hands it on to the nested items' constructors.
     */
    public FollowFeedItem2(Feed feed, int contentWidth, String position) {
        bindFeed(feed);
        if (feed.getFollowList() != null) {
            followMap = buildFollowMap(feed.getFollowList(), contentWidth);
        }
    }

    @Override
    public Object getFeedItem() {
        return getFeed();
    }

    public Feed getFeed() {
        return feed;
    }

    @Override
    public HashMap<Integer, FollowChildItemData<Feed>> getFollowMap() {
        return followMap;
    }

    @Override
    public int getFeedType() {
        return this.feedType;
    }

    @Override
    public boolean isVideoFeed() {
        return this.isVideoFeed;
    }

    @Override
    public boolean isGalleryFeed() {
        return this.isGalleryFeed;
    }

    @Override
    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String getVideoId() {
        return this.videoId;
    }

    @Override
    public ImageInfo getCoverImage() {
        return this.coverImage;
    }

    @Override
    public List<ImageInfo> getImageList() {
        return this.imageList;
    }

    @Override
    public int getFollowType() {
        return followType;
    }

    @Override
    public String getAuthorName() {
        return this.authorName;
    }

    @Override
    public String getOwnerImageUrl() {
        return this.ownerImageUrl;
    }

    @Override
    public UserTitle getUserTitle() {
        return this.userTitle;
    }

    @Override
    public ImageInfo getAvatarImage() {
        return this.avatarImage;
    }

    @Override
    public ImageInfo getVipImage() {
        return this.vipImage;
    }

    @Override
    public String getDecorationUrl() {
        return this.decorationUrl;
    }

    @Override
    public String getGalleryText() {
        return this.galleryText;
    }

    @Override
    public int getDiggCount() {
        return diggCount;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getShareCount() {
        return shareCount;
    }

    /**
     * Negative values are clamped: -3 is stored as 0 both here and in the Feed, so the two stay
     * equal. Like the other write-through setters, this needs a non-null feed.
     */
    @Override
    public void setShareCount(int shareCount) {
        if (PatchProxy.proxy(new Object[]{shareCount}, this, patchRedirect, false, 67394).isSupported) {
            return;
        }

        if (shareCount < 0){
            shareCount = 0;
        }
        this.shareCount = shareCount;
        feed.setShareCount(shareCount);
    }

    @Override
    public String getShareText() {
        return shareText;
    }

    @Override
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    @Override
    public boolean isDigged() {
        return isDigged;
    }

    @Override
    public boolean isFavored() {
        return isFavored;
    }

    @Override
    public String getDisplayUrl() {
        return displayUrl;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getAuthorId() {
        return this.authorId;
    }

    @Override
    public int getSourceKind() {
        return this.sourceKind;
    }

    @Override
    public String getGroupName() {
        return this.groupName;
    }

    @Override
    public long getCreateTime() {
        return this.createTime;
    }

    @Override
    public List<String> getTags() {
        return this.tags;
    }

    @Override
    public String getPageSource() {
        return this.pageSource;
    }

    @Override
    public String getPageName() {
        return this.pageName;
    }

    @Override
    public boolean isArticle() {
        return this.isArticle;
    }

    @Override
    public boolean isPromotion() {
        return this.isPromotion;
    }

    @Override
    public boolean isAd() {
        return this.isAd;
    }

    @Override
    public boolean isFollowed() {
        return isFollowed;
    }

    @Override
    public int getRepinCount() {
        return repinCount;
    }

    @Override
    public String getRepinText() {
        return repinText;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    /**
     * Unlike setShareCount there is no clamping; the value goes to the field and to the Feed
     * unchanged.
     */
    @Override
    public void setRepinCount(int repinCount){
        if (PatchProxy.proxy(new Object[]{repinCount}, this, patchRedirect, false, 67395).isSupported) {
            return;
        }

        this.repinCount = repinCount;
        feed.setRepinCount(repinCount);
    }

    @Override
    public void setRepinText(String repinText){
        this.repinText = repinText;
    }

    /**
     * The boolean reaches PatchProxy boxed as a Byte of 1 or 0, and the Feed stores the same 1 or
     * 0 as its user favor value.
     */
    @Override
    public void setFavored(boolean favored){
        if (PatchProxy.proxy(new Object[]{new Byte(favored ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 67391).isSupported) {
            return;
        }

        isFavored = favored;
        feed.setUserFavor(favored ? 1 : 0);
    }

    /**
     * Same write-through as setFavored, applied to the digg flag and the Feed's user digg value.
     */
    @Override
    public void setDigged(boolean digged){
        if (PatchProxy.proxy(new Object[]{new Byte(digged ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 67396).isSupported) {
            return;
        }

        isDigged = digged;
        feed.setUserDigg(digged ? 1 : 0);
    }

    @Override
    public void setDiggCount(int diggCount){
        if (PatchProxy.proxy(new Object[]{diggCount}, this, patchRedirect, false, 67392).isSupported) {
            return;
        }

        this.diggCount = diggCount;
        feed.setDiggCount(diggCount);
    }

    @Override
    public void setShareUrl(String shareUrl){
        this.shareUrl = shareUrl;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getButtonUrl() {
        return buttonUrl;
    }

    @Override
    public int getPosition2() {
        return position2;
    }

    @Override
    public void setPosition2(int position2){
        this.position2 = position2;
    }

    /**
     * Locals start as "", null and false and are copied to the fields after both branches. A feed
     * without media info therefore resets author name, description and avatar URL to "", the
     * images to null and isFollowed to false. ownerImageUrl, decorationUrl, userTitle and authorId
     * are assigned only when their info object is present; otherwise they keep whatever they held.
     */
    private void bindFeed(Feed feed) {
        if (PatchProxy.proxy(new Object[]{feed}, this, patchRedirect, false, 67388).isSupported) {
            return;
        }

        if (feed == null){
            return;
        }

        this.feed = feed;
        String authorName = "";
        String description = "";
        String avatarUrl = "";
        ImageInfo avatarImage = null;
        ImageInfo vipImage = null;
        boolean followed = false;
        if (feed.getMediaInfo() != null) {
            authorName = feed.getMediaInfo().getName();
            avatarUrl = feed.getMediaInfo().getAvatar();
            avatarImage = createImageInfo(feed.getMediaInfo().getAvatar(), feed.getMediaInfo().getAvatar(), 0,0);
            vipImage = createImageInfo(feed.getMediaInfo().getSmallVip(), feed.getMediaInfo().getSmallVip(), 0, 0);
            followed = feed.getMediaInfo().isFollow();
            description = feed.getMediaInfo().getDescription();
            this.authorId = feed.getMediaInfo().getUserId();
        }
        if (feed.getUserInfo() != null) {
            ownerImageUrl = feed.getUserInfo().getModelOwnerImageUrl();
            decorationUrl = feed.getUserInfo().getMiddleDecorationUrl();
            userTitle = feed.getUserInfo().getFirstUserTitle();
        }
        this.description = description;
        this.isFollowed = followed;
        this.authorName = authorName;
        this.avatarUrl = avatarUrl;
        this.avatarImage = avatarImage;
        this.vipImage = vipImage;
        this.displayUrl = feed.getDisplayUrl();
        this.buttonUrl = feed.getButtonUrl();
    }

    /**
     * Returns null for a null feed. The new item's constructor already binds the feed and builds
     * its own nested followMap. This method then adds title, groupId, buttonUrl, feed type and
     * flags, and the video or gallery fields, and sets description, avatarUrl and avatarImage
     * again from the media info.
     */
    private FollowFeedItem2 createItem(Feed feed, int contentWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feed, contentWidth}, this, patchRedirect, false, 67398);
        if (result.isSupported) {
            return (FollowFeedItem2) result.result;
        }

        FollowFeedItem2 item = null;
        if (feed != null){
            String description = "";
            String avatarUrl = "";
            ImageInfo avatarImage = null;
            item = new FollowFeedItem2(feed, contentWidth, "");
            item.feed = feed;
            item.title = feed.getTitle();
            item.groupId = feed.getGroupId();
            item.buttonUrl = feed.getButtonUrl();
            if (feed.getMediaInfo() != null) {
                avatarUrl = feed.getMediaInfo().getAvatar();
                avatarImage = createImageInfo(feed.getMediaInfo().getAvatar(), feed.getMediaInfo().getAvatar(), 0, 0);
                description = feed.getMediaInfo().getDescription();
            }
            item.description = description;
            item.avatarUrl = avatarUrl;
            item.avatarImage = avatarImage;
            item.feedType = feed.getFeedType();
            item.displayUrl = feed.getDisplayUrl();
            // Each flag compares the feed type with one fixed code, so at most one is true; any
            // other type, such as 0, leaves all five false.
            item.isVideoFeed = feed.getFeedType() == 2;
            item.isGalleryFeed = feed.getFeedType() == 3;
            item.isArticle = feed.getFeedType() == 1;
            item.isPromotion = feed.getFeedType() == 4;
            item.isAd = feed.getFeedType() == 20;
            // A video feed without video info keeps a null videoId. For a gallery feed with 9
            // images, galleryText becomes "9张".
            if (item.isVideoFeed && feed.getVideoInfo() != null) {
                item.videoId = feed.getVideoInfo().getVid();
            } else if (item.isGalleryFeed) {
                item.galleryText = feed.getGalleryImageCount() + "张";
            }
        }
        return item;
    }

    /**
     * Uses only the cover list's default entry rather than each cover, and leaves coverImage
     * unchanged when the list is null or empty. The width and the height argument, which is passed
     * twice, come from buildFollowMap. Assumes feed and item are non-null.
     */
    private void loadCover(Feed feed, FollowFeedItem2 item, int width, float height) {
        if (PatchProxy.proxy(new Object[]{feed, item, width, height}, this, patchRedirect, false, 67389).isSupported) {
            return;
        }

        ImageList coverList = feed.getCoverList();
        if (coverList != null && coverList.size() > 0) {
            item.coverImage = FollowImageHelper.buildImageHolder(coverList.getDefault(), width, height, height).imageInfo;
        }
    }

    /**
     * Assumes feed and item are non-null. author_id and media_id fall back to "" without media
     * info, tab_name is always "other", and page_detail_type comes from
     * ImageHelper.getDetailPageType on the feed type.
     */
    private void initLogParams(Feed feed, FollowFeedItem2 item){
        if (PatchProxy.proxy(new Object[]{feed, item}, this, patchRedirect, false, 67393).isSupported) {
            return;
        }

        String logPb = feed.getLogpb();
        String item_id = feed.getItemId();
        String user_id = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        String media_id = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        String page_detail_type = ImageHelper.getDetailPageType(feed.getFeedType());
        String group_id = feed.getGroupId();
        item.logParams = LogParams.create()
                .put("log_pb", logPb)
                .put("item_id", item_id)
                .put("tab_name", "other")
                .put("author_id", user_id)
                .put("media_id", media_id)
                .put("page_detail_type", page_detail_type)
                .put("group_id", group_id);

        // The same values are mirrored into plain fields so callers can read them without
        // ILogParams. This also overwrites the authorId that bindFeed set.
        item.logPb = feed.getLogpb();
        item.itemId = feed.getItemId();
        item.tabName = "other";
        item.authorId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        item.mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        item.pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
    }

    private ImageInfo createImageInfo(String key, String url, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, url, width, height}, this, patchRedirect, false, 67390);
        if (result.isSupported) {
            return (ImageInfo) result.result;
        }

        // 把单个url包装成json形式的图片列表
        String val = "[{\"url\":\"" + url + "\"}]";
        return new ImageInfo(key, val, width, height);
    }

    /**
     * Returns null for a null or empty list. Each entry must be non-null, since its type is read
     * before any check. createItem runs before loadCover and initLogParams because both write onto
     * the item it returns.
     */
    private HashMap<Integer, FollowChildItemData<Feed>> buildFollowMap(FeedList feedList, int contentWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedList, contentWidth}, this, patchRedirect, false, 67397);
        if (result.isSupported) {
            return (HashMap<Integer, FollowChildItemData<Feed>>) result.result;
        }


        HashMap<Integer, FollowChildItemData<Feed>> followMap = null;
        if (feedList != null && feedList.size() > 0) {
            followMap = new HashMap<>();
            for (int index = 0; index < feedList.size(); index++){
                Feed feed = feedList.get(index);
                if (feed.getFeedType() == 5 || feed.getFeedType() == 7 || feed.getFeedType() == 8) {
                    // 跳过这几种类型
                    continue;
                }
                FollowFeedItem2 item = createItem(feed, contentWidth);
                // The cover size is the fixed width 350 and height 1.384F, whatever contentWidth
                // is.
                loadCover(feed, item, 350, 1.384F);
                initLogParams(feed, item);
                if (item != null) {
                    followMap.put(index, item);
                }
            }
        }

        return followMap;
    }

    /**
     * Matches isFeedType80; both read feedType, which stays 0 on an item built only by the
     * constructor.
     */
    @Override
    public boolean isSpecialType() {
        return 80 == feedType;
    }

    /**
     * From here through getHighlightText each method returns a constant null, false or 0 without
     * reading state, and setSourceTag discards its argument.
     */
    @Override
    public boolean isPinned() {
        return false;
    }

    @Override
    public String getSourceTag() {
        return null;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public String getHouseName() {
        return null;
    }

    @Override
    public String getHouseCity() {
        return null;
    }

    @Override
    public String getHouseArea() {
        return null;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public void setSourceTag(String sourceTag) {

    }

    @Override
    public String getHouseType() {
        return null;
    }

    @Override
    public String getHouseStyle() {
        return null;
    }

    @Override
    public boolean isRecommended() {
        return false;
    }

    @Override
    public String getUserRole() {
        return null;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean isOfficial() {
        return false;
    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public String getExtraInfo() {
        return null;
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
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Spanned getSpannedTitle() {
        return null;
    }

    @Override
    public String getPlaceholder() {
        return null;
    }

    @Override
    public String getHighlightText() {
        return null;
    }

    // The rest of the item contract, read from the fields bound above.

    @Override
    public String getTitle2() {
        return title;
    }

    /**
     * isAtlasFeed repeats isGalleryFeed. isSpecialFeed and isOtherFeed below test the same codes,
     * 20 and 4, as isAd and isPromotion, read from feedType.
     */
    @Override
    public boolean isAtlasFeed() {
        return isGalleryFeed;
    }

    @Override
    public boolean isSpecialFeed() {
        return feedType == 20;
    }

    @Override
    public boolean isOtherFeed() {
        return feedType == 4;
    }

    @Override
    public boolean isFeedType80() {
        return feedType == 80;
    }

    @Override
    public String getMiddleDecorationUrl3() {
        return decorationUrl;
    }

    /**
     * Plain decimal text of the count: 12 gives "12". getDiggCountText works the same way.
     */
    @Override
    public String getCommentCountText() {
        return String.valueOf(commentCount);
    }

    @Override
    public long getPublishTime() {
        return createTime;
    }

    /**
     * Returns 0 when loadCover set no cover, including on an item built only by the constructor;
     * getCoverWidth behaves the same way.
     */
    @Override
    public int getCoverHeight() {
        return coverImage != null ? coverImage.mHeight : 0;
    }

    @Override
    public int getCoverWidth() {
        return coverImage != null ? coverImage.mWidth : 0;
    }

    @Override
    public boolean isUserDigg() {
        return isDigged;
    }

    @Override
    public String getDiggCountText() {
        return String.valueOf(diggCount);
    }

    @Override
    public boolean isUserFavor() {
        return isFavored;
    }

    /**
     * Returns the same field as getRepinText, and setRepinCountText writes it too, so the two text
     * setters overwrite one another.
     */
    @Override
    public String getRepinCountText() {
        return repinText;
    }

    @Override
    public List<String> getKeywords() {
        return tags;
    }

    @Override
    public String getRelatedTopicTag() {
        // Null when the feed or its related topic info is absent; getRelatedTopicUrl follows the
        // same rule.
        return feed != null && feed.getRelatedTopicInfo() != null ? feed.getRelatedTopicInfo().getTitle() : null;
    }

    @Override
    public String getRelatedTopicUrl() {
        return feed != null && feed.getRelatedTopicInfo() != null ? feed.getRelatedTopicInfo().getDisplayUrl() : null;
    }

    @Override
    public boolean isOwnPost() {
        // True only when authorId is non-null and equals the feed's current user id.
        return feed != null && authorId != null && authorId.equals(feed.getCurUserId());
    }

    @Override
    public String getDiaryTitle() {
        return feed != null && feed.getRelatedDiary() != null ? feed.getRelatedDiary().getTitle() : null;
    }

    @Override
    public String getVid2() {
        return videoId;
    }

    @Override
    public int getUiType() {
        // 0 when no feed is bound.
        return feed != null ? feed.getUiType() : 0;
    }

    /**
     * Shares repinText with setRepinText, so whichever ran last is what both text getters return.
     */
    @Override
    public void setRepinCountText(String repinCountText) {
        repinText = repinCountText;
    }

    /**
     * setDiggCountText, setExtraInfo and setReferenceUrl ignore their arguments, so
     * getDiggCountText still reflects diggCount and getExtraInfo stays null.
     */
    @Override
    public void setDiggCountText(String diggCountText) {
    }

    @Override
    public void setExtraInfo(String extraInfo) {
    }

    @Override
    public void setReferenceUrl(String referenceUrl) {
    }

    @Override
    public void setPosition(int position) {
        // Writes position2, the same field setPosition2 writes, so whichever setter ran last wins.
        position2 = position;
    }

    @Override
    public int getPosition() {
        return position2;
    }

    @Override
    public boolean isReviewed() {
        // True only for a review status of exactly 1; a null feed gives false.
        return feed != null && feed.getReviewStatus() == 1;
    }

    @Override
    public String getCircleId2() {
        return feed != null ? feed.getCircleId() : null;
    }

    @Override
    public String getCircleTitle() {
        // getCircleTitle and getCircleLabel both return the feed's circle label.
        return feed != null ? feed.getCircleLabel() : null;
    }

    @Override
    public boolean isCircleFollowing() {
        return false;
    }

    @Override
    public String getCircleLabel() {
        return feed != null ? feed.getCircleLabel() : null;
    }

    @Override
    public String getContent() {
        // getContent and getAuthorDescription both return the media description, which is "" when
        // bindFeed found no media info.
        return description;
    }

    @Override
    public Spanned getRichContent() {
        return null;
    }

    @Override
    public String getContentRichSpanText() {
        return feed != null ? feed.getContentRichSpan() : null;
    }

    @Override
    public String getModelOwnerImageUrl2() {
        return ownerImageUrl;
    }

    @Override
    public int getPageOffset() {
        return 0;
    }

    @Override
    public String getMediaName() {
        return authorName;
    }

    @Override
    public String getCreateTimeText() {
        // The raw createTime number as text, not a formatted date: 0 gives "0".
        return String.valueOf(createTime);
    }

    @Override
    public String getSmallVipImageUrl() {
        return vipImage != null ? vipImage.mUri : null;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getAuthorDescription() {
        return description;
    }

    /**
     * The comment accessors from here to getSecondCommentRichSpan return a constant false or null.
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

    @Override
    public Feed getFeedModel() {
        return feed;
    }

    @Override
    public void setUserDigg(boolean userDigg) {
        // Delegates to setDigged so the Feed's digg value changes with the flag; setUserFavor does
        // the same through setFavored.
        setDigged(userDigg);
    }

    @Override
    public void setUserFavor(boolean userFavor) {
        setFavored(userFavor);
    }
}
