/*
 * Builds a flat, display-ready view of one follow-feed entry from a Feed bean and serves it
 * through the FollowItemData getters. The constructor first copies and formats fields in bindFeed.
 * It then sizes cover images in bindCovers, which reads the type flags bindFeed just set, and
 * finally builds tracking parameters in bindLogParams. The Feed is kept in the feed field, and the
 * like, favorite, repin, share and circle-follow setters write both to this object's copy and back
 * into that Feed. Each guarded method first offers the call to PatchProxy and skips its own body
 * when the proxy reports it as supported.
 */
package com.ss.android.homed.pu_feed_card.follow.card;

import android.text.Spanned;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.bean.HouseCaseLabel;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.homed.pu_feed_card.bean.LabelContent;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.RelatedDiary;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.ImageInfoFactory;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.FollowTextUtils;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowFeedItem implements FollowItemData {
    /**
     * Shared redirect handed to every PatchProxy.proxy call in this class. A guarded method
     * returns early, or returns the proxied result, when that call reports isSupported.
     */
    public static ChangeQuickRedirect patchRedirect;
    public String title;
    public String actionText;
    public String content;
    private String buttonUrl;
    public String groupId;
    public boolean isVideoFeed;
    public boolean isAtlasFeed;
    public int feedType;
    public boolean userDigg;
    public boolean userFavor;
    public int diggCount;
    public String diggCountText;
    public int pageOffset;
    private int shareCount;
    private String extraInfo;
    public String displayUrl;
    public String authorId;
    public int commentCount;
    public String commentCountText;
    public long publishTime;
    public String createTime;
    public String avatarUrl;
    public String mediaName;
    public List<String> keywords;
    public String relatedTopicTag;
    public String relatedTopicUrl;
    public int topicFollowCount;
    public int topicArticleCount;
    public String topicUserText;
    public String topicUserAvatar;
    public boolean isArticle;
    public boolean isOtherFeed;
    public boolean isSpecialFeed;
    public boolean isFollowed;
    public String authorDescription;
    public int repinCount;
    public String repinCountText;
    public ImageInfo avatarImage;
    public ImageInfo coverImage;
    public List<ImageInfo> imageList;
    public Spanned richContent;
    public String contentRichSpan;
    public String modelOwnerImageUrl;
    private UserTitle userTitle;
    public String middleDecorationUrl;
    public ImageInfo smallVipImage;
    public String videoId;
    public String galleryCountText;
    /**
     * Stays -1 until setPosition is called; none of the binding steps sets it.
     */
    public int position = -1;
    private boolean isUnderReview;
    private boolean isReviewed;
    private String userId;
    public boolean auditPassed;
    private String circleTitle;
    private String circleId;
    private boolean circleFollowing;
    private String createTimeText;
    private int coverWidth;
    private int coverHeight;
    private String referenceUrl;
    private String diaryTitle;
    private boolean isOwnPost;
    public String circleLabel;
    private String abstractText;
    public int uiType;
    private List<String> tagList;
    public String firstCommentUser;
    public String firstCommentText;
    public String firstCommentRichSpan;
    public boolean firstCommentElegant;
    public String secondCommentUser;
    public String secondCommentText;
    public String secondCommentRichSpan;
    public boolean secondCommentElegant;
    private LabelContent labelContent;
    private OriginInfo originInfo;
    private boolean canEditVideo;
    public ILogParams logParams;
    public String logpb;
    public String itemId;
    public String tabName;
    public String mediaId;
    public String detailType;
    /**
     * The source bean. The setters below dereference it directly, so it must be non-null before
     * any of them is called.
     */
    public Feed feed;

    /**
     * Order matters: bindCovers picks its layout from isOtherFeed, isAtlasFeed, isArticle,
     * isSpecialFeed, isVideoFeed and feedType, all of which bindFeed sets. Run first, it would see
     * every flag false and type 0 and leave an empty image list. maxWidth reaches bindCovers as
     * cardWidth and avatarWidth as imagePadding. bindLogParams runs last and replaces a null
     * authorId with an empty string when the feed has no media info.
     */
    public FollowFeedItem(Feed feed, int maxWidth, int avatarWidth, String firstCommentContent) {
        bindFeed(feed);
        bindCovers(feed, maxWidth, avatarWidth);
        bindLogParams(feed);
    }


    /**
     * Copies and derives display fields from the feed; a null feed leaves every field at its
     * default. Each nested part (media info, user info, topic, comments, circle, diary) is
     * null-checked, so its fields stay null, zero or false. The exceptions are mediaName,
     * avatarUrl and authorDescription, which fall back to empty strings.
     */
    private void bindFeed(Feed feed) {
        if (PatchProxy.proxy(new Object[]{feed}, this, patchRedirect, false, 67377).isSupported || feed == null) {
            return;
        }
        this.feed = feed;
        title = feed.getTitle();
        content = feed.getContent();
        // Only non-empty content is trimmed; an empty string stays empty and null stays null.
        if (!TextUtils.isEmpty(content)) {
            content = content.trim();
        }
        // richContent is built from the trimmed raw content, so "  hi " is converted from "hi";
        // with null content richContent stays null.
        if (feed.getContent() != null) {
            richContent = FollowTextUtils.toSpanned(feed.getContent().trim());
        }
        contentRichSpan = feed.getContentRichSpan();
        groupId = feed.getGroupId();
        buttonUrl = feed.getButtonUrl();
        // These locals start as empty strings, null and false, so a feed without media info still
        // gets non-null name, avatar and description fields below.
        String mediaName = "";
        String avatarUrl = "";
        String authorDescription = "";
        ImageInfo coverImage = null;
        ImageInfo smallVipImge = null;
        boolean isFollowed = false;
        if (feed.getMediaInfo() != null) {
            mediaName = feed.getMediaInfo().getName();
            avatarUrl = feed.getMediaInfo().getAvatar();
            // The same avatar string serves as both uri and url, with zero width and height;
            // createImageInfo wraps it as a one-entry url list.
            coverImage = createImageInfo(feed.getMediaInfo().getAvatar(), feed.getMediaInfo().getAvatar(), 0, 0);
            smallVipImge = createImageInfo(feed.getMediaInfo().getSmallVip(), feed.getMediaInfo().getSmallVip(), 0, 0);
            isFollowed = feed.getMediaInfo().isFollow();
            authorDescription = feed.getMediaInfo().getDescription();
            authorId = feed.getMediaInfo().getUserId();
        }
        if (feed.getUserInfo() != null) {
            userId = feed.getUserInfo().getUserId();
            userTitle = feed.getUserInfo().getFirstUserTitle();
            modelOwnerImageUrl = feed.getUserInfo().getModelOwnerImageUrl();
            userTitle = feed.getUserInfo().getFirstUserTitle();
            middleDecorationUrl = feed.getUserInfo().getMiddleDecorationUrl();
        }
        this.authorDescription = authorDescription;
        this.isFollowed = isFollowed;
        this.mediaName = mediaName;
        this.avatarUrl = avatarUrl;
        this.coverImage = coverImage;
        // The media info's avatar is what the cards read as the avatar image.
        this.avatarImage = coverImage;
        this.smallVipImage = smallVipImge;
        diggCount = feed.getDiggCount();
        // Keywords arrive as one comma-separated string: "a,b" becomes ["a","b"], and a value
        // without a comma becomes a one-element list. Null or empty input leaves keywords null.
        // String.split drops trailing empty pieces, so "a,b," gives ["a","b"], while ",a" keeps a
        // leading "".
        String keywprdJson = feed.getKeyWords();
        if (!TextUtils.isEmpty(keywprdJson)) {
            List<String> keywords = new ArrayList<>();
            if (keywprdJson.contains(",")) {
                String[] split = keywprdJson.split(",");
                for (int i = 0; i < split.length; i++) {
                    keywords.add(split[i]);
                }
                this.keywords = keywords;
            } else {
                keywords.add(keywprdJson);
                this.keywords = keywords;
            }
        }
        if (feed.getTopicInfo() != null) {
            topicArticleCount = feed.getTopicInfo().getArticleCount();
            topicFollowCount = feed.getTopicInfo().getFollowCount();
            if (feed.getTopicInfo().getLeastUserInfo() != null) {
                // The text is the latest user's name with a fixed suffix appended.
                topicUserText = feed.getTopicInfo().getLeastUserInfo().getName() + "发布了最新经验";
                topicUserAvatar = feed.getTopicInfo().getLeastUserInfo().getAvatar();
            }
        }
        if (feed.getRelatedTopicInfo() != null) {
            // The tag is the related topic title prefixed with "#"; a title of "Kitchen" gives
            // "#Kitchen".
            relatedTopicTag = "#" + feed.getRelatedTopicInfo().getTitle();
            relatedTopicUrl = feed.getRelatedTopicInfo().getDisplayUrl();
        }

        // Only the first two comments are read, and a null entry at either index is skipped. A
        // comment without user info still sets its text and rich span but leaves its user label
        // null. The label is the name plus a full-width colon. A comment counts as elegant only
        // when its elegant type equals 1.
        if (feed.getCommentList() != null) {
            if (feed.getCommentList().size() > 0 && feed.getCommentList().get(0) != null) {
                if (feed.getCommentList().get(0).getUserInfo() != null) {
                    firstCommentUser = feed.getCommentList().get(0).getUserInfo().getName() + "：";
                }
                firstCommentText = feed.getCommentList().get(0).getText();
                firstCommentRichSpan = feed.getCommentList().get(0).getContentRichSpan();
                firstCommentElegant = feed.getCommentList().get(0).getElegantType() == 1;
            }
            if (feed.getCommentList().size() > 1 && feed.getCommentList().get(1) != null) {
                if (feed.getCommentList().get(1).getUserInfo() != null) {
                    secondCommentUser = feed.getCommentList().get(1).getUserInfo().getName() + "：";
                }
                secondCommentText = feed.getCommentList().get(1).getText();
                secondCommentRichSpan = feed.getCommentList().get(1).getContentRichSpan();
                secondCommentElegant = feed.getCommentList().get(1).getElegantType() == 1;
            }
        }
        publishTime = feed.getPublishTime();
        createTime = feed.getCreateTime();
        commentCount = feed.getCommentCount();
        commentCountText = FollowFormatter.formatCount(feed.getCommentCount());
        diggCount = feed.getDiggCount();
        diggCountText = FollowFormatter.formatCount(feed.getDiggCount());
        repinCount = feed.getRepinCount();
        repinCountText = FollowFormatter.formatCount(feed.getRepinCount());
        // pageOffset is reset to 0 on every bind.
        pageOffset = 0;
        this.feedType = feed.getFeedType();
        uiType = feed.getUiType();
        userDigg = feed.isUserDigg();
        userFavor = feed.isUserFavor();
        displayUrl = feed.getDisplayUrl();

        // actionText is a fixed label per feed type: types 2, 3 and 1 each get their own. Type 4
        // gets one of two labels, depending on whether a related topic exists. Any other type,
        // including 20 and 80, leaves actionText null.
        if (feed.getFeedType() == 2) {
            actionText = "发布了视频";
        } else if (feed.getFeedType() == 3) {
            actionText = "发布了图集";
        } else if (feed.getFeedType() == 1) {
            actionText = "发布了文章";
        } else if (feed.getFeedType() == 4) {
            if (feed.getRelatedTopicInfo() != null) {
                actionText = "参与了话题";
            } else {
                actionText = "发布了内容";
            }
        }
        // All five flags come from one feedType value, so at most one is true. Types other than 1,
        // 2, 3, 4 and 20 leave all of them false; type 80 is tested separately by isFeedType80.
        isVideoFeed = feed.getFeedType() == 2;
        isAtlasFeed = feed.getFeedType() == 3;
        isArticle = feed.getFeedType() == 1;
        isOtherFeed = feed.getFeedType() == 4;
        isSpecialFeed = feed.getFeedType() == 20;
        // Review status 0, 1 and 2 set isUnderReview, isReviewed and auditPassed respectively; any
        // other status leaves all three false.
        isUnderReview = feed.getReviewStatus() == 0;
        isReviewed = feed.getReviewStatus() == 1;
        auditPassed = feed.getReviewStatus() == 2;
        // videoId is set only for a video feed that carries video info. galleryCountText is set
        // only for an atlas feed: the gallery image count followed by a fixed unit character, so 6
        // gives "6" plus that character.
        if (isVideoFeed && feed.getVideoInfo() != null) {
            videoId = feed.getVideoInfo().getVid();
        } else if (isAtlasFeed) {
            galleryCountText = feed.getGalleryImageCount() + "张";
        }

        if (feed.getRelatedLiveCircle() != null) {
            circleId = feed.getRelatedLiveCircle().getCircleId();
            circleTitle = feed.getRelatedLiveCircle().getTitle();
            circleFollowing = feed.getRelatedLiveCircle().isIsFollowing();
        }
        // createTimeText holds the same string as createTime.
        createTimeText = feed.getCreateTime();
        abstractText = feed.getAbstractText();
        // Set only when user info supplied a non-empty userId equal to the feed's current-user id.
        // TextUtils.equals tolerates a null current-user id.
        if (!TextUtils.isEmpty(userId) && TextUtils.equals(feed.getCurUserId(), userId)) {
            isOwnPost = true;
        }
        circleLabel = feed.getCircleLabel();
        RelatedDiary relatedDiary = feed.getRelatedDiary();
        if (relatedDiary != null) {
            diaryTitle = relatedDiary.getTitle();
        }
        labelContent = feed.getLabelContent();
        originInfo = feed.getOriginInfo();
        canEditVideo = feed.isCanEditVideo();
        tagList = feed.getTagList();
    }

    /**
     * Builds the tracking parameter map and mirrors its values into public fields. The feed must
     * be non-null here, since it is dereferenced without a check.
     */
    private void bindLogParams(Feed feed) {
        if (PatchProxy.proxy(new Object[]{feed}, this, patchRedirect, false, 67375).isSupported) {
            return;
        }
        String logpb = feed.getLogpb();
        String itemId = feed.getItemId();
        // tab_name is always the fixed value "other".
        String tabName = "other";
        // Author and media ids fall back to empty strings when the feed has no media info.
        String authorId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        String mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        // ImageHelper derives the page detail type from the feed type; the same call is repeated
        // below for the detailType field.
        String detailType = ImageHelper.getDetailPageType(feed.getFeedType());
        String group_id = feed.getGroupId();
        logParams = LogParams.create()
                .put("log_pb", logpb)
                .put("item_id", itemId)
                .put("tab_name", tabName)
                .put("author_id", authorId)
                .put("media_id", mediaId)
                .put("page_detail_type", detailType)
                .put("group_id", group_id);
        this.itemId = feed.getItemId();
        this.logpb = feed.getLogpb();
        this.tabName = tabName;
        // Overwrites the authorId that bindFeed set, turning null into "" for feeds without media
        // info.
        this.authorId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        this.mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        this.detailType = ImageHelper.getDetailPageType(feed.getFeedType());
    }

    /**
     * Wraps a single image address in an ImageInfo, using uri as given and url inside a list text.
     */
    private ImageInfo createImageInfo(String uri, String url, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, url, new Integer(width), new Integer(height)}, this, patchRedirect, false, 67376);
        if (result.isSupported) {
            return (ImageInfo) result.result;
        }
        // The url list is passed as a one-element JSON array
        String url_list = "[{\"url\":\"" + url + "\"}]";
        return new ImageInfo(uri, url_list, width, height);
    }

    /**
     * Fills imageList and, for some layouts, coverWidth and coverHeight, choosing the layout from
     * the type flags set in bindFeed. A null or empty cover list, or a feed type no branch
     * matches, yields an empty list rather than null and leaves the cover size at 0.
     */
    private void bindCovers(Feed feed, int cardWidth, int imagePadding) {
        if (PatchProxy.proxy(new Object[]{feed, new Integer(cardWidth), new Integer(imagePadding)}, this, patchRedirect, false, 67380).isSupported) {
            return;
        }
        List<ImageInfo> imageInfoList = new ArrayList<>();
        ImageList coverList = feed.getCoverList();
        if (coverList != null) {
            int count = coverList.size();
            if (count > 0) {
                // The flags are mutually exclusive, so at most one of these branches applies.
                if (isOtherFeed || isAtlasFeed) {
                    if (count == 1) {
                        // A single cover for atlas or other feeds is sized with imagePadding
                        // passed for both size arguments and 0.592f and 1.538f as the ratio
                        // arguments. The cover size is taken from the factory's thumbnail result.
                        ImageInfoFactory.ImageInfoResult imageInfoResult = ImageInfoFactory.createImageInfo(coverList.get(0), imagePadding, imagePadding, 0.592f, 1.538f);
                        imageInfoList.add(imageInfoResult.imageInfo);
                        coverWidth = imageInfoResult.thumbWidth;
                        coverHeight = imageInfoResult.thumbHeight;
                    } else {
                        // Grid of at most nine covers
                        for (int j = 0; j < 9 && j < count; j++) {
                            // Each grid cell passes cardWidth and imagePadding with 1.0f for both
                            // ratios, and the cover size becomes cardWidth by cardWidth. With 12
                            // covers, only the first 9 are added.
                            ImageInfoFactory.ImageInfoResult imageInfoResult = ImageInfoFactory.createImageInfo(coverList.get(j), cardWidth, imagePadding, 1.0f, 1.0f);
                            imageInfoList.add(imageInfoResult.imageInfo);
                            coverWidth = cardWidth;
                            coverHeight = cardWidth;
                        }
                    }
                } else if (isArticle || isSpecialFeed) {
                    // Articles and special feeds use only the first cover, sized from cardWidth
                    // with 1.763f for both ratio arguments. coverWidth and coverHeight are not set
                    // here and stay 0.
                    ImageInfoFactory.ImageInfoResult imageInfoResult = ImageInfoFactory.createImageInfoWithSize(coverList.get(0), cardWidth, 1.763f, 1.763f);
                    imageInfoList.add(imageInfoResult.imageInfo);
                } else if (isVideoFeed || isFeedType80()) {
                    // Video and type-80 feeds use only the first cover, with ratio arguments 0.75f
                    // and 1.0f, and take the cover size from the thumbnail result.
                    ImageInfoFactory.ImageInfoResult imageInfoResult = ImageInfoFactory.createImageInfo(coverList.get(0), cardWidth, imagePadding, 0.75f, 1.0f);
                    imageInfoList.add(imageInfoResult.imageInfo);
                    coverWidth = imageInfoResult.thumbWidth;
                    coverHeight = imageInfoResult.thumbHeight;
                }
            }
        }
        // Assigned even when empty, so after construction getImageList returns null only if the
        // proxy handled bindCovers.
        this.imageList = imageInfoList;
    }

    public Feed getFeed() {
        return feed;
    }

    @Override
    public Object getFeedModel() {
        // Returns the same Feed as getFeed, typed as Object for the interface.
        return getFeed();
    }

    @Override
    public int getFeedType() {
        return feedType;
    }

    @Override
    public boolean isVideoFeed() {
        return isVideoFeed;
    }

    @Override
    public boolean isAtlasFeed() {
        return isAtlasFeed;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getVid2() {
        // Null unless the feed was a video carrying video info.
        return videoId;
    }

    @Override
    public ImageInfo getAvatarImage() {
        return avatarImage;
    }

    @Override
    public List<ImageInfo> getImageList() {
        return imageList;
    }

    @Override
    public int getUiType() {
        return uiType;
    }

    @Override
    public Spanned getRichContent() {
        return richContent;
    }

    @Override
    public String getContent() {
        // Returns the trimmed content copied in bindFeed.
        return content;
    }

    @Override
    public String getTitle2() {
        return title;
    }

    /** The feed's abstract, which the cards show as their summary. */
    @Override
    public String getSummary() {
        return abstractText;
    }

    @Override
    public String getMediaName() {
        return mediaName;
    }

    @Override
    public String getModelOwnerImageUrl2() {
        return modelOwnerImageUrl;
    }

    @Override
    public UserTitle getUserTitle() {
        return userTitle;
    }

    @Override
    public ImageInfo getCoverImage() {
        return coverImage;
    }

    public ImageInfo getSmallVipImage() {
        return smallVipImage;
    }

    @Override
    public ImageInfo getVipImage() {
        // Same object as getSmallVipImage.
        return smallVipImage;
    }

    @Override
    public String getSmallVipImageUrl() {
        // The small-vip address itself, because createImageInfo received it as both uri and url;
        // null when the feed had no media info.
        return smallVipImage != null ? smallVipImage.mUri : null;
    }

    @Override
    public String getCommentUser() {
        // Same value as getFirstCommentUser.
        return firstCommentUser;
    }

    @Override
    public String getMiddleDecorationUrl3() {
        return middleDecorationUrl;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int getDiggCount() {
        return diggCount;
    }

    @Override
    public String getDiggCountText() {
        return diggCountText;
    }

    @Override
    public int getPageOffset() {
        return pageOffset;
    }

    @Override
    public int getShareCount() {
        // Starts at 0, because bindFeed never reads a share count from the feed; only
        // setShareCount changes it.
        return shareCount;
    }

    @Override
    public void setShareCount(int shareCount) {
        if (PatchProxy.proxy(new Object[]{shareCount}, this, patchRedirect, false, 67386).isSupported) {
            return;
        }
        // Negative counts are clamped to 0, so -3 is stored as 0 both here and in the feed.
        if (shareCount < 0) {
            shareCount = 0;
        }
        this.shareCount = shareCount;
        feed.setShareCount(shareCount);
    }

    @Override
    public String getExtraInfo() {
        // Null until setExtraInfo is called.
        return extraInfo;
    }

    @Override
    public void setExtraInfo(String extra) {
        this.extraInfo = extra;
    }

    @Override
    public boolean isUserDigg() {
        return userDigg;
    }

    @Override
    public boolean isUserFavor() {
        return userFavor;
    }

    public String getDisplayUrl2() {
        return displayUrl;
    }

    @Override
    public String getAuthorId() {
        return authorId;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public String getCommentCountText() {
        return commentCountText;
    }

    @Override
    public long getPublishTime() {
        return publishTime;
    }

    @Override
    public List<String> getKeywords() {
        return keywords;
    }

    @Override
    public String getRelatedTopicTag() {
        return relatedTopicTag;
    }

    @Override
    public String getRelatedTopicUrl() {
        return relatedTopicUrl;
    }

    @Override
    public boolean isArticle() {
        return isArticle;
    }

    @Override
    public boolean isOtherFeed() {
        return isOtherFeed;
    }

    @Override
    public boolean isSpecialFeed() {
        return isSpecialFeed;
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
    public String getRepinCountText() {
        return repinCountText;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    @Override
    public void setRepinCount(int count) {
        if (PatchProxy.proxy(new Object[]{count}, this, patchRedirect, false, 67387).isSupported) {
            return;
        }
        // Updates the count here and in the feed but not repinCountText, which changes only
        // through setRepinCountText.
        repinCount = count;
        feed.setRepinCount(count);
    }

    @Override
    public void setRepinCountText(String text) {
        repinCountText = text;
    }

    @Override
    public void setUserFavor(boolean userFavor) {
        if (PatchProxy.proxy(new Object[]{new Byte(userFavor ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 67378).isSupported) {
            return;
        }
        this.userFavor = userFavor;
        // The feed stores the flag as an int, 1 for true and 0 for false.
        feed.setUserFavor(userFavor ? 1 : 0);
    }

    @Override
    public void setUserDigg(boolean userDigg) {
        if (PatchProxy.proxy(new Object[]{new Byte(userDigg ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 67381).isSupported) {
            return;
        }
        this.userDigg = userDigg;
        // Same mapping as setUserFavor: true becomes 1 and false becomes 0 in the feed.
        feed.setUserDigg(userDigg ? 1 : 0);
    }

    @Override
    public void setDiggCount(int diggCount) {
        if (PatchProxy.proxy(new Object[]{diggCount}, this, patchRedirect, false, 67385).isSupported) {
            return;
        }
        // Like setRepinCount, this leaves diggCountText unchanged; only setDiggCountText updates
        // it.
        this.diggCount = diggCount;
        feed.setDiggCount(diggCount);
    }

    @Override
    public void setDiggCountText(String diggCountText) {
        this.diggCountText = diggCountText;
    }

    @Override
    public String getAuthorDescription() {
        return authorDescription;
    }

    @Override
    public boolean isFirstCommentElegant() {
        return firstCommentElegant;
    }

    @Override
    public String getFirstCommentUser() {
        return firstCommentUser;
    }

    @Override
    public String getFirstCommentText() {
        return firstCommentText;
    }

    @Override
    public String getFirstCommentRichSpan() {
        return firstCommentRichSpan;
    }

    @Override
    public boolean isSecondCommentElegant() {
        return secondCommentElegant;
    }

    @Override
    public String getSecondCommentUser() {
        return secondCommentUser;
    }

    @Override
    public String getSecondCommentText() {
        return secondCommentText;
    }

    @Override
    public String getSecondCommentRichSpan() {
        return secondCommentRichSpan;
    }

    @Override
    public boolean isReviewed() {
        return isReviewed;
    }

    @Override
    public String getCircleTitle() {
        return circleTitle;
    }

    @Override
    public String getCircleId2() {
        return circleId;
    }

    @Override
    public boolean isCircleFollowing() {
        return circleFollowing;
    }

    public void setCircleFollowing(boolean circleFollowing) {
        if (PatchProxy.proxy(new Object[]{new Byte(circleFollowing ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 67379).isSupported) {
            return;
        }
        this.circleFollowing = circleFollowing;
        // The feed's related live circle is updated only if it exists; otherwise only this
        // object's flag changes.
        if (feed.getRelatedLiveCircle() != null) {
            feed.getRelatedLiveCircle().setIsFollowing(circleFollowing);
        }
    }

    @Override
    public String getCreateTimeText() {
        return createTimeText;
    }

    @Override
    public int getCoverWidth() {
        return coverWidth;
    }

    @Override
    public String getButtonUrl() {
        return buttonUrl;
    }

    @Override
    public HouseCaseLabel getHouseCaseLabel() {
        // Always null for this item type.
        return null;
    }

    @Override
    public boolean isOwnPost() {
        return isOwnPost;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getCircleLabel() {
        return circleLabel;
    }

    @Override
    public String getDiaryTitle() {
        return diaryTitle;
    }

    @Override
    public LabelContent getLabelContent() {
        return labelContent;
    }

    @Override
    public OriginInfo getOriginInfo() {
        return originInfo;
    }

    @Override
    public boolean canEditVideo() {
        return canEditVideo;
    }

    @Override
    public List<String> getTagList() {
        return tagList;
    }

    @Override
    public boolean isFeedType80() {
        // Type 80 has no flag field of its own; bindCovers uses this check to give it the video
        // cover layout.
        return 80 == feedType;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCoverHeight() {
        return coverHeight;
    }

    @Override
    public String getContentRichSpanText() {
        return contentRichSpan;
    }

    @Override
    public void setReferenceUrl(String url) {
        referenceUrl = url;
    }

    @Override
    public String getDisplayUrl() {
        // Returns the same field as getDisplayUrl2.
        return displayUrl;
    }
}
