/*
 * Snapshots a Feed into a followable content card. The constructor copies fields and derives flags
 * for feed types 1 to 4, formatted count texts and a label colour from relatedType. It then loads
 * media and user info and builds log params with an enter_from value. setFollowState and
 * setLikeState change both the snapshot and the underlying Feed so the two stay in step. Several
 * getters return a field other than the one their name suggests; for example, getTitle returns
 * groupId and getPosition returns the label colour.
 */
package com.ss.android.homed.pu_feed_card.feed.datahelper.impl;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pu_feed_card.bean.Feed;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;
import com.ss.android.homed.pu_feed_card.util.ImageHelper;
import com.ss.android.image.ImageInfo;

public class FeedContentItem implements FollowableCard {
    public static ChangeQuickRedirect changeRedirect;

    private Feed feed;
    private String groupId;
    /**
     * The constructor always overwrites this from the feed.
     */
    private int feedType = -1;
    private boolean isFeedType1;
    private boolean isFeedType2;
    private boolean isFeedType3;
    private boolean isFeedType4;
    private String title;
    private String content;
    private String displayUrl;
    private int diggCount;
    private int favorCount;
    private String diggCountText;
    private String favorCountText;
    private boolean userDigg;
    private boolean userFavor;
    private String vid;
    private ImageInfo mediaAvatar;
    private ImageInfo mediaVip;
    private String mediaName;
    private boolean mediaFollowed;
    private String userSmallDecoration;
    private String enterFromParam;
    private boolean canInsert;
    private int uiType;
    private int relatedType;
    private String uiLabelText;
    private int labelColor;
    private ILogParams logParams;

    public Feed getFeed() {
        return feed;
    }

    @Override
    public String getTitle() {
        return groupId;
    }

    @Override
    public String getSubtitle() {
        return vid;
    }

    /**
     * isVideo, isTop, isHot and isRecommended return the flags for feed types 1, 2, 3 and 4, in
     * that order.
     */
    @Override
    public boolean isVideo() {
        return isFeedType1;
    }

    @Override
    public boolean isTop() {
        return isFeedType2;
    }

    @Override
    public boolean isHot() {
        return isFeedType3;
    }

    @Override
    public boolean isRecommended() {
        return isFeedType4;
    }

    @Override
    public String getAuthor() {
        return title;
    }

    @Override
    public String getAvatarUrl() {
        return content;
    }

    @Override
    public ImageInfo getCoverImage() {
        // Null when the feed had no media info; the same holds for getAvatarImage and
        // getDisplayUrl.
        return mediaAvatar;
    }

    @Override
    public ImageInfo getAvatarImage() {
        return mediaVip;
    }

    @Override
    public String getLink() {
        // Returns the user's small decoration URL, or null without user info.
        return userSmallDecoration;
    }

    @Override
    public String getDisplayUrl() {
        return mediaName;
    }

    @Override
    public int getLikeCount() {
        return diggCount;
    }

    @Override
    public int getCommentCount() {
        // Returns favorCount, which setLikeState keeps current.
        return favorCount;
    }

    @Override
    public String getItemId() {
        // Returns the formatted favor count text, refreshed by setLikeState.
        return favorCountText;
    }

    @Override
    public boolean isFollowed() {
        // isFollowed reads userDigg and isLiked reads userFavor.
        return userDigg;
    }

    @Override
    public boolean isLiked() {
        return userFavor;
    }

    @Override
    public ILogParams getLogParams() {
        return logParams;
    }

    @Override
    public int getFeedType() {
        return feedType;
    }

    @Override
    public Object getData() {
        return getFeed();
    }

    @Override
    public String getTitleText() {
        return uiLabelText;
    }

    @Override
    public int getPosition() {
        // Returns the ARGB label colour chosen from relatedType.
        return labelColor;
    }

    @Override
    public void setFollowState(boolean followed, int likeCount) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy call.
        if (PatchProxy.proxy(new Object[]{new Byte(followed ? (byte) 1 : (byte) 0), new Integer(likeCount)}, this, changeRedirect, false, 66858).isSupported) {
            return;
        }
        // The text, the count, the flag and the Feed are updated together. The Feed stores the
        // flag as the int 1 or 0.
        diggCountText = ImageHelper.formatCount(likeCount);
        diggCount = likeCount;
        userDigg = followed;
        feed.setDiggCount(likeCount);
        feed.setUserDigg(followed ? 1 : 0);
    }

    @Override
    public void setLikeState(boolean liked, int likeCount) {
        if (PatchProxy.proxy(new Object[]{new Byte(liked ? (byte) 1 : (byte) 0), new Integer(likeCount)}, this, changeRedirect, false, 66856).isSupported) {
            return;
        }
        favorCountText = ImageHelper.formatCount(likeCount);
        favorCount = likeCount;
        userFavor = liked;
        feed.setFavorCount(likeCount);
        feed.setUserFavor(liked ? 1 : 0);
    }

    /**
     * feed must be non-null because it is dereferenced at once, so the setters can always write to
     * it.
     */
    public FeedContentItem(Feed feed, int maxWidth, String enterFrom) {
        this.feed = feed;
        this.enterFromParam = enterFrom;

        this.groupId = this.feed.getGroupId();
        this.feedType = this.feed.getFeedType();
        isFeedType1 = this.feed.getFeedType() == 1;
        isFeedType2 = this.feed.getFeedType() == 2;
        isFeedType3 = this.feed.getFeedType() == 3;
        isFeedType4 = this.feed.getFeedType() == 4;
        this.title = this.feed.getTitle();
        this.content = this.feed.getContent();
        this.displayUrl = this.feed.getDisplayUrl();
        this.diggCount = this.feed.getDiggCount();
        this.favorCount = this.feed.getFavorCount();
        this.diggCountText = ImageHelper.formatCount(this.feed.getDiggCount());
        this.favorCountText = ImageHelper.formatCount(this.feed.getFavorCount());
        this.userDigg = this.feed.isUserDigg();
        this.userFavor = this.feed.isUserFavor();
        this.canInsert = this.feed.isCanInsert();
        this.uiType = this.feed.getUiType();
        this.relatedType = this.feed.getRelatedType();

        // vid is only filled for feed type 2 with video info present; otherwise it stays null.
        if (isFeedType2 && this.feed.getVideoInfo() != null) {
            this.vid = this.feed.getVideoInfo().getVid();
        }

        // relatedType 3 and 4 get their own opaque colours, and any other value gets the third
        // one.
        if (this.relatedType == 3) {
            this.labelColor = 0xFFF23419;
        } else if (this.relatedType == 4) {
            this.labelColor = 0xFF00A8B9;
        } else {
            this.labelColor = 0xFF0973EC;
        }

        this.uiLabelText = feed.getUiLabelText();

        // Both calls run last because initLogParams reads groupId and relatedType, which are set
        // above.
        loadMediaInfo();
        initLogParams();
    }

    private void loadMediaInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66857).isSupported) {
            return;
        }
        // The same URL is passed as both arguments to buildImageInfo.
        if (feed.getMediaInfo() != null) {
            mediaName = feed.getMediaInfo().getName();
            mediaAvatar = ImageHelper.buildImageInfo(feed.getMediaInfo().getAvatar(), feed.getMediaInfo().getAvatar());
            mediaVip = ImageHelper.buildImageInfo(feed.getMediaInfo().getSmallVip(), feed.getMediaInfo().getSmallVip());
            mediaFollowed = feed.getMediaInfo().isFollow();
        }
        if (feed.getUserInfo() != null) {
            userSmallDecoration = feed.getUserInfo().getSmallDecorationUrl();
        }
    }

    private void initLogParams() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 66860).isSupported) {
            return;
        }
        String logPb = feed.getLogpb();
        String itemId = feed.getItemId();
        // author_id and media_id fall back to "" when media info is absent.
        String authorId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getUserId();
        String mediaId = feed.getMediaInfo() == null ? "" : feed.getMediaInfo().getMediaId();
        String pageType = ImageHelper.getDetailPageType(feed.getFeedType());
        String enterFrom = "";
        // relatedType 1, 2 and 3 map to click labels, and 4 or any other value gives "". A
        // non-empty enterFromParam always wins; for example, relatedType 2 with enterFrom "x" logs
        // "x".
        if (this.relatedType == 1) {
            enterFrom = "click_related";
        } else if (this.relatedType == 2) {
            enterFrom = "click_related_tag";
        } else if (this.relatedType == 3) {
            enterFrom = "click_author_other_work";
        }
        if (!TextUtils.isEmpty(enterFromParam)) {
            enterFrom = enterFromParam;
        }
        // Written onto the Feed so that its stored enter_from matches the one in logParams.
        feed.setEnterFrom(enterFrom);

        logParams = LogParams.create()
                .put("group_id", groupId)
                .put("log_pb", logPb)
                .put("item_id", itemId)
                .put("author_id", authorId)
                .put("media_id", mediaId)
                .put("page_detail_type", pageType)
                .put("enter_from", enterFrom);

    }

}
