/*
 * Turns one Feed into the flat set of fields that the FollowItemData interface reads for a
 * design-case card. The constructor runs bindFeed, then bindCovers, then bindLogParams. bindCovers
 * depends on the type flags that bindFeed sets, so that order must stay. Most getters return these
 * precomputed fields. The setters for digg, favor, repin, share and circle-follow state also write
 * the new value back into the wrapped Feed, so the two stay in step. Several methods first consult
 * PatchProxy and return early when it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.author.designcase.model;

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
import com.ss.android.homed.pu_feed_card.bean.MediaInfo;
import com.ss.android.homed.pu_feed_card.bean.OriginInfo;
import com.ss.android.homed.pu_feed_card.bean.UserTitle;
import com.ss.android.homed.pu_feed_card.circle.ImageInfoFactory;
import com.ss.android.homed.pu_feed_card.follow.FollowFormatter;
import com.ss.android.homed.pu_feed_card.follow.FollowTextUtils;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class DesignCaseItem implements FollowItemData {
    /**
     * Passed with a per-method id to each PatchProxy.proxy call below. When the proxy reports a
     * call as supported, that method's body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds copies of values that bindLogParams also puts into logParams; bindLogParams sets
     * tabName to "other".
     */
    public String logPb;
    public String itemId;
    public String tabName;
    public String authorId;
    public String mediaId;
    public String pageDetailType;
    public int commentCount;
    public String commentCountText;
    public String repinCountText;
    public long publishTime;
    public String feedCreateTime;
    public List<String> keywords;
    public boolean isArticle;
    /**
     * Set by bindFeed when the feed type is 20.
     */
    public boolean isTopic;
    public boolean isSpecial;
    public boolean mediaFollow;
    public int uiType;
    public String relatedTopicTitle;
    public String relatedTopicUrl;
    public int topicFollowCount;
    public int topicArticleCount;
    public String topicLatestUserAvatar;
    private boolean selected;

    public String topicLatestUserText;
    public int repinCount;
    public ILogParams logParams;

    public String mediaDescription;
    /**
     * Fields of the first two entries in the feed's comment list, filled by bindFeed. The user
     * names carry a fixed appended suffix, and an Elegant flag is true when that comment's elegant
     * type is 1.
     */
    public boolean comment1Elegant;
    public String comment1UserName;
    public String comment1Text;
    public String comment1RichSpan;
    public boolean comment2Elegant;
    public String comment2UserName;

    public String comment2Text;
    public String comment2RichSpan;
    /**
     * Together with reviewPending and reviewApproved, derived from review status 2, 0 and 1
     * respectively. Any other status leaves all three false.
     */
    public boolean reviewRejected;
    public Feed feed;
    private int shareCount;
    private String extraText;

    public String contentRichSpan;
    private String remark;
    private boolean reviewPending;
    private boolean reviewApproved;
    public String mediaAvatarUrl;
    private String userId;
    public String groupId;
    private String buttonUrl;
    private String decorationUrl;
    private String liveCircleTitle;
    private String liveCircleId;
    private boolean liveCircleFollowing;
    private String createTime;
    private String abstractText;
    private HouseCaseLabel houseCaseLabel;
    private int extraType;
    public Spanned titleSpanned;
    public boolean isVideo;
    public boolean isGallery;
    public String videoId;
    public String modelOwnerImageUrl;
    public UserTitle firstUserTitle;
    /**
     * Cover display size set by bindCovers. It stays 0 for article and special feeds, and whenever
     * the feed has no cover.
     */
    private int width;
    private int height;
    public String title;
    public ImageInfo avatarImage;
    public ImageInfo mediaAvatar;  //媒体头像
    public ImageInfo mediaSmallVip;
    public List<ImageInfo> coverImages;
    public String mediaName;
    public String diggCountText;
    public boolean userDigg;
    public boolean userFavor;
    public String displayUrl;
    public String actionText;
    public String galleryCountText;
    public int diggCount;
    public int forwardCount;
    /**
     * Raw type code from the feed. bindFeed maps 1 to article, 2 to video, 3 to gallery, 4 to
     * topic and 20 to special.
     */
    public int feedType;

    @Override
    public boolean isFeedType80() {
        return 80 == feedType;
    }

    /**
     * Order matters here. bindCovers reads isTopic, isGallery, isArticle, isSpecial and isVideo,
     * which bindFeed sets; if bindCovers ran first, every flag would be false and no covers would
     * be built. feed must be non-null, because bindCovers and bindLogParams read it without a
     * check.
     */
    public DesignCaseItem(Feed feed, int contentWidth, int contentHeight, String channel) {
        bindFeed(feed);
        bindCovers(feed, contentWidth, contentHeight);
        bindLogParams(feed);
    }


    @Override
    public Object getFeedModel() {
        return getFeed();
    }

    public Feed getFeed() {
        return feed;
    }

    @Override
    public boolean isAd() {
        return false;
    }

    @Override
    public int getFeedType() {
        return feedType;
    }

    @Override
    public boolean isVideoFeed() {
        return isVideo;
    }

    @Override
    public boolean isAtlasFeed() {
        return isGallery;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    /**
     * Marks the case as selected (its circle joined), set from the circle-join action.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getVid2() {
        return videoId;
    }

    @Override
    public ImageInfo getAvatarImage() {
        return avatarImage;
    }

    @Override
    public List<ImageInfo> getImageList() {
        return coverImages;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public int getUiType() {
        return uiType;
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
        return firstUserTitle;
    }

    @Override
    public OriginInfo getOriginInfo() {
        return null;
    }

    public ImageInfo getMediaAvatar() {
        return mediaAvatar;
    }

    @Override
    public ImageInfo getVipImage() {
        return mediaSmallVip;
    }

    @Override
    public String getMiddleDecorationUrl3() {
        return decorationUrl;
    }

    public String getGalleryCountText() {
        return galleryCountText;
    }

    @Override
    public int getDiggCount() {
        return diggCount;
    }

    @Override
    public String getDiggCountText() {
        return diggCountText;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    @Override
    public int getShareCount() {
        return shareCount;
    }

    @Override
    public void setShareCount(int shareCount) {
        if (PatchProxy.proxy(new Object[]{shareCount}, this, changeQuickRedirect, false, 51432).isSupported) {
            return;
        }
        // Negative counts are clamped before both this copy and the feed are updated; for example,
        // -3 becomes 0.
        if (shareCount < 0) {
            shareCount = 0;
        }
        this.shareCount = shareCount;
        feed.setShareCount(shareCount);
    }

    @Override
    public String getExtraInfo() {
        return extraText;
    }

    @Override
    public void setExtraInfo(String extraText) {
        this.extraText = extraText;
    }

    @Override
    public boolean isUserDigg() {
        return userDigg;
    }

    @Override
    public boolean isUserFavor() {
        return userFavor;
    }

    @Override
    public String getDisplayUrl() {
        return displayUrl;
    }

    @Override
    public Spanned getRichContent() {
        return titleSpanned;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public LabelContent getLabelContent() {
        return null;
    }

    /**
     * Returns the same untrimmed title as getTitle.
     */
    @Override
    public String getTitle2() {
        return title;
    }

    @Override
    public String getFooter() {
        return null;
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
        return relatedTopicTitle;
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
    public boolean isTopic() {
        return isTopic;
    }

    @Override
    public boolean isSpecialFeed() {
        return isSpecial;
    }

    @Override
    public boolean isFollowed() {
        return mediaFollow;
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
    public void setRepinCount(int repinCount) {
        if (PatchProxy.proxy(new Object[]{repinCount}, this, changeQuickRedirect, false, 51433).isSupported) {
            return;
        }
        // Updates the local count and the wrapped feed. repinCountText is not recomputed here and
        // has to be set separately through setRepinCountText.
        this.repinCount = repinCount;
        feed.setRepinCount(repinCount);
    }

    @Override
    public void setRepinCountText(String repinCountText) {
        this.repinCountText = repinCountText;
    }

    @Override
    public void setUserFavor(boolean userFavor) {
        if (PatchProxy.proxy(new Object[]{userFavor ? (byte) 1 :(byte) 0}, this, changeQuickRedirect, false, 51424).isSupported) {
            return;
        }
        this.userFavor = userFavor;
        // The feed stores the flag as an int: 1 for true, 0 for false.
        feed.setUserFavor(userFavor ? 1 : 0);
    }

    @Override
    public void setUserDigg(boolean userDigg) {
        if (PatchProxy.proxy(new Object[]{userDigg ? (byte) 1 :(byte) 0}, this, changeQuickRedirect, false, 51427).isSupported) {
            return;
        }
        this.userDigg = userDigg;
        feed.setUserDigg(userDigg ? 1 : 0);
    }


    @Override
    public void setDiggCount(int diggCount) {
        if (PatchProxy.proxy(new Object[]{diggCount}, this, changeQuickRedirect, false, 51431).isSupported) {
            return;
        }
        // Only the numeric count changes here, in this item and in the feed. diggCountText keeps
        // its old value until setDiggCountText is called.
        this.diggCount = diggCount;
        feed.setDiggCount(diggCount);
    }

    @Override
    public void setDiggCountText(String diggCountText) {
        this.diggCountText = diggCountText;
    }

    @Override
    public String getAuthorDescription() {
        return mediaDescription;
    }

    @Override
    public boolean isFirstCommentElegant() {
        return comment1Elegant;
    }

    @Override
    public String getCommentUser() {
        return comment1UserName;
    }

    @Override
    public String getFirstCommentText() {
        return comment1Text;
    }

    @Override
    public String getFirstCommentRichSpan() {
        return comment1RichSpan;
    }

    @Override
    public boolean isSecondCommentElegant() {
        return comment2Elegant;
    }

    @Override
    public String getSecondCommentUser() {
        return comment2UserName;
    }

    @Override
    public String getSecondCommentText() {
        return comment2Text;
    }

    @Override
    public String getSecondCommentRichSpan() {
        return comment2RichSpan;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public boolean isReviewed() {
        // True only for review status 1; pending and rejected items both return false.
        return reviewApproved;
    }

    @Override
    public String getCircleTitle() {
        return liveCircleTitle;
    }

    @Override
    public String getCircleId2() {
        return liveCircleId;
    }

    @Override
    public boolean isCircleFollowing() {
        return liveCircleFollowing;
    }

    public void setLiveCircleFollowing(boolean following) {
        if (PatchProxy.proxy(new Object[]{following ? (byte) 1 :(byte) 0}, this, changeQuickRedirect, false, 51425).isSupported) {
            return;
        }
        liveCircleFollowing = following;
        // The feed's copy is updated only when the feed has a related live circle; otherwise only
        // this item's flag changes.
        if (feed.getRelatedLiveCircle() != null) {
            feed.getRelatedLiveCircle().setIsFollowing(liveCircleFollowing);
        }
    }

    @Override
    public String getCreateTimeText() {
        return createTime;
    }

    @Override
    public int getCoverWidth() {
        return width;
    }

    @Override
    public String getButtonUrl() {
        return buttonUrl;
    }

    public int getExtraType() {
        return extraType;
    }

    @Override
    public HouseCaseLabel getHouseCaseLabel() {
        return houseCaseLabel;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    @Override
    public int getCoverHeight() {
        return height;
    }

    @Override
    public String getContentRichSpanText() {
        return contentRichSpan;
    }

    private void bindFeed(Feed feed) {
        if(PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 51423).isSupported){
            return;
        }
        // A null feed leaves every field set here at its default.
        if (feed != null) {
            // Defaults for a feed without media info. In that case mediaName, mediaAvatarUrl and
            // mediaDescription become empty strings rather than null, and mediaFollow is false.
            String mediaName = "";
            String mediaAvatarUrl = "";
            String mediaDescription = "";

            ImageInfo mediaAvatarInfo = null;
            ImageInfo mediaSmallVipInfo = null;
            boolean mediaFollow = false;

            this.feed = feed;
            title = feed.getTitle();
            // The title is trimmed before it is converted to a Spanned, while the plain title
            // field keeps the untrimmed text. feed.getTitle() must not return null at this point.
            titleSpanned = FollowTextUtils.toSpanned(feed.getTitle().trim());
            contentRichSpan = feed.getContentRichSpan();
            groupId = feed.getGroupId();
            buttonUrl = feed.getButtonUrl();

            MediaInfo mediaInfo = feed.getMediaInfo();
            if (mediaInfo != null) {
                mediaName = feed.getMediaInfo().getName();
                mediaAvatarUrl = feed.getMediaInfo().getAvatar();
                // The avatar and the small VIP badge are wrapped as ImageInfo objects, using the
                // same string as both uri and url and a 0 by 0 size; see buildImageInfo.
                mediaAvatarInfo = buildImageInfo(feed.getMediaInfo().getAvatar(),
                        feed.getMediaInfo().getAvatar(), 0, 0);
                mediaSmallVipInfo = buildImageInfo(feed.getMediaInfo().getSmallVip(),
                        feed.getMediaInfo().getSmallVip(), 0, 0);
                mediaFollow = feed.getMediaInfo().isFollow();
                mediaDescription = feed.getMediaInfo().getDescription();
            }

            if (feed.getUserInfo() != null) {
                // isOwnPost later compares this userId with the feed's current user id.
                userId = feed.getUserInfo().getUserId();
                modelOwnerImageUrl = feed.getUserInfo().getModelOwnerImageUrl();
                firstUserTitle = feed.getUserInfo().getFirstUserTitle();
                decorationUrl = feed.getUserInfo().getMiddleDecorationUrl();
            }

            this.mediaDescription = mediaDescription;
            this.mediaFollow = mediaFollow;
            this.mediaName = mediaName;
            this.mediaAvatarUrl = mediaAvatarUrl;
            mediaAvatar = mediaAvatarInfo;
            mediaSmallVip = mediaSmallVipInfo;
            diggCount = feed.getDiggCount();

            // 关键字
            String keyword = feed.getKeyWords();
            // Splits the keyword text on commas. For example, "a,b" gives [a, b] and ",a" gives
            // ["", a], while text with no comma gives a one-element list. String.split drops
            // trailing empty parts, so "a,b," also gives [a, b]. Empty or null keyword text leaves
            // keywords untouched.
            if (!TextUtils.isEmpty(keyword)) {
                List<String> keywords = new ArrayList<>();
                if (keyword.contains(",")) {
                    String[] keywordArray = keyword.split(",");
                    for (int i = 0; i < keywordArray.length; i++) {
                        keywords.add(keywordArray[i]);
                    }
                    this.keywords = keywords;
                } else {
                    keywords.add(keyword);

                    this.keywords = keywords;
                }
            }

            // 话题信息
            if (feed.getTopicInfo() != null) {

                topicArticleCount = feed.getTopicInfo().getArticleCount();
                topicFollowCount = feed.getTopicInfo().getFollowCount();
                // The latest-user text is the user's name followed by a fixed suffix. Without
                // least-user info, both latest-user fields stay null.
                if (feed.getTopicInfo().getLeastUserInfo() != null) {
                    topicLatestUserText = feed.getTopicInfo().getLeastUserInfo().getName() + "\u53d1\u5e03\u4e86\u6700\u65b0\u7ecf\u9a8c";
                    topicLatestUserAvatar = feed.getTopicInfo().getLeastUserInfo().getAvatar();
                }
            }

            // 关联话题
            if (feed.getRelatedTopicInfo() != null) {

                relatedTopicTitle = feed.getRelatedTopicInfo().getTitle();
                relatedTopicUrl = feed.getRelatedTopicInfo().getDisplayUrl();
            }

            // 评论列表
            if (feed.getCommentList() != null) {
                // Only the first two comments are read. An empty or one-element list leaves the
                // second comment's fields null, and a null entry or null user info skips the
                // fields that depend on it.
                if (feed.getCommentList().size() > 0 && feed.getCommentList().get(0) != null) {
                    if (feed.getCommentList().get(0).getUserInfo() != null) {
                        comment1UserName = feed.getCommentList().get(0).getUserInfo().getName() + "\uff1a";
                    }
                    comment1Text = feed.getCommentList().get(0).getText();
                    comment1RichSpan = feed.getCommentList().get(0).getContentRichSpan();
                    comment1Elegant = feed.getCommentList().get(0).getElegantType() == 1;
                }
                if (feed.getCommentList().size() > 1) {
                    if (feed.getCommentList().get(1) != null) {
                        if (feed.getCommentList().get(1).getUserInfo() != null) {
                            comment2UserName = feed.getCommentList().get(1).getUserInfo().getName() + "\uff1a";
                        }
                        comment2Text = feed.getCommentList().get(1).getText();
                        comment2RichSpan = feed.getCommentList().get(1).getContentRichSpan();
                        comment2Elegant = feed.getCommentList().get(1).getElegantType() == 1;
                    }
                }
            }

            // 时间信息
            publishTime = feed.getPublishTime();
            feedCreateTime = feed.getCreateTime();

            // 评论数量
            commentCount = feed.getCommentCount();
            // The text forms come from FollowFormatter.formatCount applied to the same counts.
            // Later setters change the counts and the texts independently.
            commentCountText = FollowFormatter.formatCount(feed.getCommentCount());

            // 点赞数量
            diggCount = feed.getDiggCount();
            diggCountText = FollowFormatter.formatCount(feed.getDiggCount());

            // repin 数量
            repinCount = feed.getRepinCount();
            repinCountText = FollowFormatter.formatCount(feed.getRepinCount());
            // forwardCount is fixed at 0 and is not taken from the feed.
            forwardCount = 0;

            feedType = feed.getFeedType();
            uiType = feed.getUiType();

            // 用户行为数据
            userDigg = feed.isUserDigg();
            userFavor = feed.isUserFavor();
            displayUrl = feed.getDisplayUrl();
            // 类型数据
            if (feed.getFeedType() == 2) {
                actionText = "\u53d1\u5e03\u4e86\u89c6\u9891";
            } else if (feed.getFeedType() == 3) {
                actionText = "\u53d1\u5e03\u4e86\u56fe\u96c6";
            } else if (feed.getFeedType() == 1) {
                actionText = "\u53d1\u5e03\u4e86\u6587\u7ae0";
            } else if (feed.getFeedType() == 4) {
                if (feed.getRelatedTopicInfo() != null) {
                    actionText = "\u53c2\u4e0e\u4e86\u8bdd\u9898";
                } else {
                    actionText = "\u53d1\u5e03\u4e86\u5185\u5bb9";
                }
            }
            // Each flag tests a different type value, so at most one of them is true; bindCovers
            // branches on them.
            isVideo = (feed.getFeedType() == 2);
            isGallery = feed.getFeedType() == 3;

            isArticle = feed.getFeedType() == 1;   //文章
            isTopic = feed.getFeedType() == 4;// 话题
            isSpecial = feed.getFeedType() == 20;

            // 审核状态
            reviewPending = feed.getReviewStatus() == 0;
            reviewApproved = feed.getReviewStatus() == 1;
            reviewRejected = feed.getReviewStatus() == 2;

            // The video id is set only for video feeds that carry video info. Gallery feeds get
            // the image count followed by a fixed suffix; for example, 6 becomes "6" plus that
            // suffix.
            if (isVideo) {
                if (feed.getVideoInfo() != null) {
                    videoId = feed.getVideoInfo().getVid();
                }
            } else if (isGallery) {
                galleryCountText = feed.getGalleryImageCount() + "\u5f20";
            }
            //关联圈子
            if(feed.getRelatedLiveCircle() != null){
                // Initial circle state. setLiveCircleFollowing later keeps liveCircleFollowing and
                // the feed's circle in step.
                liveCircleId = feed.getRelatedLiveCircle().getCircleId();
                liveCircleTitle = feed.getRelatedLiveCircle().getTitle();
                liveCircleFollowing = feed.getRelatedLiveCircle().isIsFollowing();
            }
            createTime = feed.getCreateTime();
            abstractText = feed.getAbstractText();
            houseCaseLabel = feed.getHouseCaseLabel();
        }
    }

    private void bindLogParams(Feed feed) {
        if (PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 51421).isSupported) {
            return;
        }

        String log_pb = feed.getLogpb();
        String item_id = feed.getItemId();
        // Without media info, both author_id and media_id fall back to empty strings.
        String author_id = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        String media_id = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        String page_detail_type = ImageHelper.getDetailPageType(feed.getFeedType());
        String group_id = feed.getGroupId();

        // tab_name is fixed to "other" for every item.
        String tab_name = "other";

        // logParams carries seven keys. The public fields below repeat all of them except
        // group_id, which bindFeed already stored in groupId.
        logParams = LogParams.create()
                .put("log_pb", log_pb)
                .put("item_id", item_id)
                .put("tab_name", tab_name)
                .put("author_id", author_id)
                .put("media_id", media_id)
                .put("page_detail_type", page_detail_type)
                .put("group_id", group_id);

        logPb = feed.getLogpb();
        itemId = feed.getItemId();
        tabName = tab_name;
        authorId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        pageDetailType = ImageHelper.getDetailPageType(feed.getFeedType());
    }

    private ImageInfo buildImageInfo(String uri, String url, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, url, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 51422);
        if (proxyResult.isSupported) {
            return (ImageInfo) proxyResult.result;
        }
        // Wraps the url in a one-element JSON array string, which is passed to ImageInfo together
        // with the uri and size. For example, "a.png" becomes [{"url":"a.png"}].
        String imageUrlSets = "[{\"url\":\"" + url + "\"}]";

        return new ImageInfo(uri, imageUrlSets, width, height);
    }

    private void bindCovers(Feed feed, int contentWidth, int contentHeight) {
        if(PatchProxy.proxy(new Object[]{feed, contentWidth, contentHeight}, this, changeQuickRedirect, false, 51426).isSupported){
            return;
        }
        // coverImages always ends up non-null here. It is an empty list when the feed has no
        // covers or when its type matches no branch below.
        List<ImageInfo> covers = new ArrayList<>();
        ImageList coverList = feed.getCoverList();
        if (coverList != null) {
            int coverCount = coverList.size();
            if (coverCount > 0) {
                if (isTopic || isGallery) {
                    // A topic or gallery feed with a single cover is sized through
                    // createImageInfo, with contentHeight passed as both size bounds along with
                    // the fixed factors. width and height take the thumb size that call returns.
                    if (coverCount == 1) {
                        ImageInfoFactory.ImageInfoResult imageInfoResult =
                                ImageInfoFactory
                                        .createImageInfo(coverList.get(0),
                                                contentHeight, contentHeight, 0.65f, 1.667f);
                        covers.add(imageInfoResult.imageInfo);
                        width = imageInfoResult.thumbWidth;
                        height = imageInfoResult.thumbHeight;
                    }else {
                        // A topic or gallery feed with several covers keeps at most nine, each
                        // sized square, and width and height both become contentWidth. For
                        // example, 12 covers yield 9 images and 3 covers yield 3.
                        for (int i = 0; i < 9 && i < coverCount; i++) {
                            ImageInfoFactory.ImageInfoResult imageInfoResult =
                                    ImageInfoFactory
                                            .createImageInfo(coverList.get(i),
                                                    contentWidth, contentHeight, 1, 1);
                            covers.add(imageInfoResult.imageInfo);
                            width = contentWidth;
                            height = contentWidth;
                        }
                    }
                } else if (isArticle || isSpecial) {
                    // Article and special feeds use only the first cover, sized against
                    // contentWidth. width and height are not set here and stay 0.
                    ImageInfoFactory.ImageInfoResult imageInfoResult =
                            ImageInfoFactory
                                    .createImageInfoWithSize(coverList.get(0), contentWidth, 1.763f, 1.763f);
                    covers.add(imageInfoResult.imageInfo);
                } else if (isVideo) {
                    // Video feeds use only the first cover and store its thumb size as width and
                    // height.
                    ImageInfoFactory.ImageInfoResult imageInfoResult =
                            ImageInfoFactory
                                    .createImageInfo(coverList.get(0),
                                            contentWidth, contentHeight, 0.75f, 1.0f);
                    covers.add(imageInfoResult.imageInfo);
                    width = imageInfoResult.thumbWidth;
                    height = imageInfoResult.thumbHeight;
                }
            }
        }
        coverImages = covers;
    }

    private String referenceUrl;
    /**
     * Holds -1 until setPosition assigns the item's position.
     */
    private int position = -1;

    @Override
    public boolean isOtherFeed() {
        // Same test as isTopic: true only for feed type 4.
        return feedType == 4;
    }

    @Override
    public boolean isOwnPost() {
        // True only when the item has a non-empty userId, has a feed, and that feed's current user
        // id equals userId.
        return !TextUtils.isEmpty(userId) && feed != null && TextUtils.equals(feed.getCurUserId(), userId);
    }

    @Override
    public String getDiaryTitle() {
        // Returns null when there is no feed or the feed has no related diary.
        return feed != null && feed.getRelatedDiary() != null ? feed.getRelatedDiary().getTitle() : null;
    }

    @Override
    public void setReferenceUrl(String referenceUrl) {
        this.referenceUrl = referenceUrl;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public String getCircleLabel() {
        return feed != null ? feed.getCircleLabel() : null;
    }

    @Override
    public int getPageOffset() {
        return 0;
    }

    @Override
    public String getSmallVipImageUrl() {
        // Returns null when bindFeed built no badge image, which happens when the feed had no
        // media info.
        return mediaSmallVip != null ? mediaSmallVip.mUri : null;
    }

    @Override
    public String getAvatarUrl() {
        return mediaAvatarUrl;
    }

    @Override
    public ImageInfo getCoverImage() {
        // Returns the first cover, or null when the list is null or empty; for example, an article
        // feed without a cover list gives null.
        return coverImages != null && !coverImages.isEmpty() ? coverImages.get(0) : null;
    }
}
