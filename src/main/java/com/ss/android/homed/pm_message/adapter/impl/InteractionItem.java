/*
 * Flattens one bean MessageItem into a display model that implements the model MessageItem
 * interface. The constructor copies the top-level fields, then four fill methods each copy one
 * nested bean (card detail, config, media info, action profile) into flat fields, skipping any
 * bean that is null. It also keeps references to the media info, comment, reply target and detail,
 * which several getters read on each call rather than from copies. Many getters are aliases that
 * return the same field or delegate to one base getter. setLiked and setMuted change a flag and
 * also write it to the source message's share info.
 */
package com.ss.android.homed.pm_message.adapter.impl;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;
import com.ss.android.homed.pm_message.bean.CardDetail;
import com.ss.android.homed.pm_message.bean.MessageConfig;
import com.ss.android.homed.pm_message.bean.ShareInfo2;
import com.ss.android.homed.pm_message.bean.UserProfile;
import com.ss.android.homed.pm_message.image.ImageInfoBuilder;
import com.ss.android.homed.pu_feed_card.bean.ImageList;
import com.ss.android.image.ImageInfo;

public class InteractionItem implements MessageItem<com.ss.android.homed.pm_message.bean.MessageItem> {
    public String cardId;
    public String cardTitle;
    /**
     * Copied from the detail's count; it drives the typeOne to typeSixtyTwo flags, isTypeEighty
     * and getFeedType.
     */
    public int cardKind;
    public boolean typeTwo;
    public boolean typeThree;
    public boolean typeOne;
    public boolean typeFour;
    public boolean typeTwenty;
    public boolean typeSixtyTwo;
    public String cardDesc;
    public String cardSubtitle;
    public String cardSubtitleCopy;
    public String cardExtraA;
    public String cardExtraB;
    public String cardExtraC;
    public ImageInfo cardImage;
    public String userName;
    public String userAvatar;
    public String userUrl;
    public String userNickname;
    public String displayName;
    public String userTitle;
    public String userSignature;
    public String userLabel;
    public ImageInfo imageInfo;
    public ImageInfo thumbnailInfo;
    public boolean liked;
    public boolean muted;
    public String imageTag;
    public String linkUrl;
    public int imageCount;
    public String imageTagText;
    public String tagTwo;
    public String tagThree;
    public boolean pinned;
    public String badgeText;
    public String badgeSubtitle;
    public String actionText;
    public String actionSubtext;
    public int actionLevel;
    public String actionLabel;
    public String rightTag;
    public String rightTagText;
    public String footerText;
    public boolean flagged;
    public boolean read;
    public String content;
    public String title;
    /**
     * Card type of the source message; BaseInteractionAdapter filters on it and matches 1007 in
     * findMatchingIndices.
     */
    private int type;
    public int status;
    public String extra;
    private ImageInfo coverImage;
    private boolean highlighted;
    private boolean starred;
    private boolean archived;
    private String extraText;
    /**
     * Kept so getTime, getDesc, hasMediaIcon and the two setters can reach the source message
     * after construction.
     */
    public com.ss.android.homed.pm_message.bean.MessageItem source;
    public long sourceId;
    /** The acting user, the comment they wrote, my comment it answers and the work it is about. */
    private ShareInfo2 user;
    private MessageConfig comment;
    private UserProfile myComment;
    private CardDetail group;
    /**
     * Public and never assigned by this class; getIndex and getIndexInGroup both return it, and it
     * is 0 unless set from outside.
     */
    public int indexInGroup;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null message leaves every field at its default; getUnreadCount then reports 1, because
     * status stays 0.
     */
    public InteractionItem(com.ss.android.homed.pm_message.bean.MessageItem message, int coverSize) {
        if (message != null) {
            this.source = message;
            this.sourceId = message.getMessageId();
            this.content = message.getUniqMessageId();
            this.title = message.getTitle();
            this.type = message.getCardType();
            this.status = message.getReadStatus();
            this.extra = message.getCoverUrl();
            // fillCardDetail receives coverSize for the cover image, while the card image uses a
            // fixed 52.
            this.fillCardDetail(message.getDetail(), coverSize);
            this.fillConfig(message.getConfig());
            this.fillShareInfo(message.getMediaInfo());
            // The action info fills userName, the avatar and displayName; getUserName falls back
            // to userName only when there is no media info.
            this.fillUserProfile(message.getActionInfo());
            this.read = message.isRead();
            // These references are stored next to the copied fields, so the comment, reply and
            // group getters read from these beans on each call.
            this.user = message.getMediaInfo();
            this.comment = message.getComment();
            this.myComment = message.getToComment();
            this.group = message.getDetail();
        }
    }

    /**
     * Copies the config's text, urls, type and two flags. With a null config every badge and
     * action field stays null, actionLevel stays 0, and flagged and archived stay false.
     */
    private void fillConfig(MessageConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 48525).isSupported) {
            return;
        }
        if (config != null) {
            this.badgeText = config.getTitle();
            this.badgeSubtitle = config.getSubtitle();
            this.actionText = config.getDesc();
            this.actionSubtext = config.getUrl();
            this.actionLevel = config.getType();
            this.actionLabel = config.getSchemeUrl();
            this.rightTag = config.getIconUrl();
            this.rightTagText = config.getButtonText();
            this.footerText = config.getTips();
            this.flagged = config.isEnabled();
            this.archived = config.isVisible();
        }

    }

    /**
     * liked comes from the show-badge flag and muted from the follow flag; tagThree takes the user
     * id, which findMatchingIndices compares against its tag.
     */
    private void fillShareInfo(ShareInfo2 shareInfo) {
        if (PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 48523).isSupported) {
            return;
        }
        if (shareInfo != null) {
            this.imageInfo = shareInfo.getVIconImageInfo();
            this.thumbnailInfo = shareInfo.getIconImageInfo();
            this.imageTag = shareInfo.getTitle();
            this.linkUrl = shareInfo.getLinkUrl();
            this.liked = shareInfo.isShowBadge();
            this.muted = shareInfo.isFollow();
            this.imageCount = shareInfo.getCount();
            this.imageTagText = shareInfo.getLabel();
            this.tagTwo = shareInfo.getHint();
            this.tagThree = shareInfo.getUserId();
            this.pinned = shareInfo.isSelected();
        }

    }

    /**
     * displayName must be set after userNickname, since it copies that field; swapping the two
     * lines would leave it null.
     */
    private void fillUserProfile(UserProfile profile) {
        if (PatchProxy.proxy(new Object[]{profile}, this, changeQuickRedirect, false, 48522).isSupported) {
            return;
        }
        if (profile != null) {
            this.userName = profile.getName();
            this.userAvatar = profile.getAvatarUrl();
            this.userUrl = profile.getNickname();
            this.userNickname = profile.getSignature();
            this.displayName = this.userNickname;
            this.userTitle = profile.getSchool();
            this.userSignature = profile.getCity();
            this.userLabel = profile.getGender();
            this.starred = profile.isVerified();
            this.extraText = profile.getTag();
        }

    }

    /**
     * Copies the detail's text and urls and builds both images. A null detail leaves cardKind 0,
     * every type flag false, and both images null.
     */
    private void fillCardDetail(CardDetail detail, int coverSize) {
        if (PatchProxy.proxy(new Object[]{detail, new Integer(coverSize)}, this, changeQuickRedirect, false, 48524).isSupported) {
            return;
        }
        if (detail != null) {
            this.cardId = detail.getTitle();
            this.cardTitle = detail.getSubtitle();
            this.cardKind = detail.getCount();
            // At most one flag is set; kinds other than 1, 2, 3, 4, 20 and 62 set none, and 80 is
            // tested directly by isTypeEighty. Example: count 20 sets typeTwenty alone.
            if (this.cardKind == 1) {
                this.typeOne = true;
            } else if (this.cardKind == 2) {
                this.typeTwo = true;
            } else if (this.cardKind == 3) {
                this.typeThree = true;
            } else if (this.cardKind == 4) {
                this.typeFour = true;
            } else if (this.cardKind == 20) {
                this.typeTwenty = true;
            } else if (this.cardKind == 62) {
                this.typeSixtyTwo = true;
            }

            this.cardDesc = detail.getIconUrl();
            // Prefer the avatar url, fall back to the icon url
            if (!TextUtils.isEmpty(detail.getAvatarUrl())) {
                this.cardSubtitle = detail.getAvatarUrl();
                this.cardSubtitleCopy = detail.getAvatarUrl();
            } else {
                this.cardSubtitle = detail.getIconUrl();
                this.cardSubtitleCopy = detail.getIconUrl();
            }

            this.cardExtraA = detail.getLinkUrl();
            this.cardExtraB = detail.getActionText();
            this.cardExtraC = detail.getTag();
            // Both builds use the same default image from the detail and differ only in size: 52
            // for cardImage, coverSize for coverImage.
            this.fillImage(detail, 52, 1.0F);
            this.fillCoverImage(detail, coverSize, 1.0F);
            this.highlighted = detail.isEnabled();
        }

    }

    /**
     * Dereferences detail without a check, so it relies on fillCardDetail having tested for null.
     * A null or empty image list leaves cardImage null.
     */
    private void fillImage(CardDetail detail, int size, float scale) {
        if (PatchProxy.proxy(new Object[]{detail, size, scale}, this, changeQuickRedirect, false, 48527).isSupported) {
            return;
        }
        ImageList images = detail.getImages();
        if (images != null && images.size() > 0) {
            this.cardImage = ImageInfoBuilder.buildImageInfo(images.getDefault(), size, scale, scale).imageInfo;
        }

    }

    /**
     * Same precondition as fillImage; with no images, coverImage and every getter that returns it
     * stay null.
     */
    private void fillCoverImage(CardDetail detail, int size, float scale) {
        if (PatchProxy.proxy(new Object[]{detail, size, scale}, this, changeQuickRedirect, false, 48529).isSupported) {
            return;
        }
        ImageList images = detail.getImages();
        if (images != null && images.size() > 0) {
            this.coverImage = ImageInfoBuilder.buildImageInfo(images.getDefault(), size, scale, scale).imageInfo;
        }

    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public int getStatus() {
        return this.status;
    }

    @Override
    public String getExtra() {
        return this.extra;
    }

    @Override
    public String getCardId() {
        return this.cardId;
    }

    @Override
    public String getCardTitle() {
        return this.cardTitle;
    }

    @Override
    public int getCardKind() {
        return this.cardKind;
    }

    @Override
    public boolean isTypeTwo() {
        return this.typeTwo;
    }

    @Override
    public boolean isTypeThree() {
        return this.typeThree;
    }

    @Override
    public boolean isTypeOne() {
        return this.typeOne;
    }

    @Override
    public boolean isTypeFour() {
        return this.typeFour;
    }

    @Override
    public boolean isTypeTwenty() {
        return this.typeTwenty;
    }

    @Override
    public boolean isTypeSixtyTwo() {
        return this.typeSixtyTwo;
    }

    @Override
    public String getCardSubtitle() {
        return this.cardSubtitle;
    }

    @Override
    public String getCardSubtitleCopy() {
        return this.cardSubtitleCopy;
    }

    @Override
    public String getCardExtraB() {
        return this.cardExtraB;
    }

    @Override
    public ImageInfo getCardImage() {
        return this.cardImage;
    }

    @Override
    public ImageInfo getCoverImage() {
        return this.coverImage;
    }

    @Override
    public String getUserUrl() {
        return this.userUrl;
    }

    @Override
    public String getUserNickname() {
        return this.userNickname;
    }

    @Override
    public String getDisplayName() {
        return this.displayName;
    }

    @Override
    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    @Override
    public ImageInfo getThumbnailInfo() {
        return this.thumbnailInfo;
    }

    @Override
    public boolean isLiked() {
        return this.liked;
    }

    /**
     * Sets the flag here and, when the source has share info, its show-badge flag as well; with no
     * source or no share info, only this item changes.
     */
    public void setLiked(boolean liked) {
        if (PatchProxy.proxy(new Object[]{liked ? (byte) 1 : 0}, this, changeQuickRedirect, false, 48528).isSupported) {
            return;
        }
        this.liked = liked;
        if (this.source != null && this.source.getShareInfo() != null) {
            this.source.getShareInfo().setShowBadge(liked);
        }

    }

    @Override
    public boolean isMuted() {
        return this.muted;
    }

    /**
     * Written back to the source's follow flag, which is where muted is read from at
     * construction.
     */
    public void setMuted(boolean muted) {
        if (PatchProxy.proxy(new Object[]{muted ? (byte) 1 : 0}, this, changeQuickRedirect, false, 48526).isSupported) {
            return;
        }
        this.muted = muted;
        if (this.source != null && this.source.getShareInfo() != null) {
            this.source.getShareInfo().setFollow(muted);
        }

    }

    @Override
    public String getImageTagText() {
        return this.imageTagText;
    }

    @Override
    public String getTagThree() {
        return this.tagThree;
    }

    @Override
    public String getBadgeText() {
        return this.badgeText;
    }

    @Override
    public String getActionText() {
        return this.actionText;
    }

    @Override
    public String getActionSubtext() {
        return this.actionSubtext;
    }

    @Override
    public String getRightTag() {
        return this.rightTag;
    }

    @Override
    public String getRightTagText() {
        return this.rightTagText;
    }

    @Override
    public boolean isRead() {
        return this.read;
    }

    @Override
    public boolean isHighlighted() {
        return this.highlighted;
    }

    @Override
    public boolean isStarred() {
        return this.starred;
    }

    @Override
    public boolean isArchived() {
        return this.archived;
    }

    /**
     * Tested against cardKind directly, since fillCardDetail sets no flag for 80; isEvaluation and
     * both review getters reduce to this.
     */
    @Override
    public boolean isTypeEighty() {
        return this.cardKind == 80;
    }

    @Override
    public String getExtraText() {
        return this.extraText;
    }

    /**
     * Read through the kept media info reference; tagThree came from the same getUserId call. Null
     * when the message had no media info.
     */
    @Override
    public String getUserId() {
        return user != null ? user.getUserId() : null;
    }

    @Override
    public String getUser() {
        return getUserId();
    }

    @Override
    public String getUserInfo() {
        return getUserId();
    }

    /**
     * Prefers the media info's name and falls back to the action profile's userName only when
     * there is no media info, even if that name is null.
     */
    @Override
    public String getUserName() {
        return user != null ? user.getName() : userName;
    }

    @Override
    public String getName() {
        return getUserName();
    }

    /**
     * displayName is the action profile value copied through userNickname; when it is null, this
     * falls back to getUserName.
     */
    @Override
    public String getShowName() {
        return displayName != null ? displayName : getUserName();
    }

    /**
     * The two avatar getters return thumbnailInfo, the share info icon, and the four Vip getters
     * below return imageInfo, its V icon image.
     */
    @Override
    public ImageInfo getAvatar() {
        return thumbnailInfo;
    }

    @Override
    public ImageInfo getAvatarImage() {
        return thumbnailInfo;
    }

    @Override
    public ImageInfo getVipIcon() {
        return imageInfo;
    }

    @Override
    public ImageInfo getVipImage() {
        return imageInfo;
    }

    @Override
    public ImageInfo getVipAvatar() {
        return imageInfo;
    }

    @Override
    public ImageInfo getVipBadge() {
        return imageInfo;
    }

    /**
     * Returns muted, which came from the share info's follow flag, while isFollower reads the
     * media info's origin-follow flag.
     */
    @Override
    public boolean isFollowing() {
        return muted;
    }

    @Override
    public boolean isFollower() {
        return user != null && user.isOriginFollow();
    }

    /**
     * Null without a source message; getTimeText and getDisplayTime are aliases of this.
     */
    @Override
    public String getTime() {
        return source != null ? source.getShowTime() : null;
    }

    @Override
    public String getTimeText() {
        return getTime();
    }

    @Override
    public String getDisplayTime() {
        return getTime();
    }

    @Override
    public String getDesc() {
        return source != null ? source.getDescription() : null;
    }

    @Override
    public String getInfo() {
        return getDesc();
    }

    /**
     * Returns cardTitle, which fillCardDetail took from the detail's subtitle.
     */
    @Override
    public String getSubtitle() {
        return cardTitle;
    }

    /**
     * Text of the comment bean, and null without a comment; the comment, reply content and reply
     * text getters all resolve here.
     */
    @Override
    public String getContentText() {
        return comment != null ? comment.getText() : null;
    }

    @Override
    public String getCommentContent() {
        return getContentText();
    }

    @Override
    public String getReplyContent() {
        return getContentText();
    }

    @Override
    public String getReplyText() {
        return getContentText();
    }

    /**
     * getCommendId and getReplyId are aliases that return this same comment id.
     */
    @Override
    public String getCommentId() {
        return comment != null ? comment.getCommentId() : null;
    }

    @Override
    public String getCommendId() {
        return getCommentId();
    }

    @Override
    public String getReplyId() {
        return getCommentId();
    }

    /**
     * isReplyDeleted, isCommentBlocked and isCommentInvalid all reduce to this one delete flag.
     */
    @Override
    public boolean isCommentDeleted() {
        return comment != null && comment.isDelete();
    }

    @Override
    public boolean isReplyDeleted() {
        return isCommentDeleted();
    }

    @Override
    public boolean isCommentBlocked() {
        return isCommentDeleted();
    }

    @Override
    public boolean isCommentInvalid() {
        return isCommentBlocked();
    }

    /**
     * Goes through isEvaluation to cardKind == 80, not to any state of the comment.
     */
    @Override
    public boolean isCommentOnReview() {
        return isEvaluation();
    }

    @Override
    public boolean isReview() {
        return isCommentOnReview();
    }

    /**
     * True whenever the message carried a reply target, whatever its text or delete flag.
     */
    @Override
    public boolean hasReply() {
        return myComment != null;
    }

    @Override
    public String getMyComment() {
        return myComment != null ? myComment.getText() : null;
    }

    @Override
    public String getMyCommentContent() {
        return getMyComment();
    }

    @Override
    public String getMyCommentId() {
        return myComment != null ? myComment.getCommentId() : null;
    }

    @Override
    public String getReplyToUserId() {
        return myComment != null ? myComment.getUserId() : null;
    }

    @Override
    public boolean isParentDeleted() {
        return myComment != null && myComment.isDelete();
    }

    @Override
    public String getGroupId() {
        return group != null ? group.getGroupId() : null;
    }

    @Override
    public int getFeedType() {
        return cardKind;
    }

    @Override
    public String getVideoId() {
        return group != null ? group.getVideoId() : null;
    }

    /**
     * An empty video id counts as no video, as does a missing detail.
     */
    @Override
    public boolean isVideo() {
        return !TextUtils.isEmpty(getVideoId());
    }

    @Override
    public String getSchema() {
        return group != null ? group.getDisplayUrl() : null;
    }

    @Override
    public String getJumpUrl() {
        return group != null ? group.getUrl() : null;
    }

    /**
     * Checks the display url returned by getSchema, not getJumpUrl.
     */
    @Override
    public boolean hasOriginalUrl() {
        return !TextUtils.isEmpty(getSchema());
    }

    /**
     * Uses the abstract when it is non-empty and otherwise the title, so a detail with an empty
     * abstract yields the title even if that is empty too. The four original and quote getters
     * alias this.
     */
    @Override
    public String getOriginalText() {
        return group != null ? (TextUtils.isEmpty(group.getAbstract()) ? group.getTitle() : group.getAbstract()) : null;
    }

    @Override
    public String getOriginalContent() {
        return getOriginalText();
    }

    @Override
    public String getOriginContent() {
        return getOriginalText();
    }

    @Override
    public String getQuoteText() {
        return getOriginalText();
    }

    @Override
    public String getQuoteContent() {
        return getOriginalText();
    }

    /**
     * Returns the detail's title directly, without the abstract preference of getOriginalText.
     */
    @Override
    public String getSource() {
        return group != null ? group.getTitle() : null;
    }

    @Override
    public boolean isOriginalDeleted() {
        return group != null && group.isDelete();
    }

    @Override
    public boolean isOriginDeleted() {
        return isOriginalDeleted();
    }

    /**
     * isOriginDeleted and isDeleted both reduce to the detail's delete flag; false without a
     * detail.
     */
    @Override
    public boolean isDeleted() {
        return isOriginalDeleted();
    }

    /**
     * All four image getters return coverImage, built at coverSize; cardImage, built at size 52,
     * is reachable only through getCardImage.
     */
    @Override
    public ImageInfo getImage() {
        return coverImage;
    }

    @Override
    public ImageInfo getOriginalImage() {
        return coverImage;
    }

    @Override
    public ImageInfo getQuoteImage() {
        return coverImage;
    }

    @Override
    public ImageInfo getExtraImage() {
        return coverImage;
    }

    /**
     * Asks the source for its media info again instead of using the kept user reference.
     */
    @Override
    public boolean hasMediaIcon() {
        return source != null && source.getMediaInfo() != null;
    }

    @Override
    public boolean isEvaluation() {
        return isTypeEighty();
    }

    /**
     * getReadStatus and getReadState both return status, the source's read status; isRead is a
     * separate flag copied from the message.
     */
    @Override
    public int getReadStatus() {
        return status;
    }

    @Override
    public int getReadState() {
        return status;
    }

    /**
     * Status 0 counts as one unread item, and any other value, negatives included, counts as none.
     * Example: status 0 gives 1, status 2 gives 0.
     */
    @Override
    public int getUnreadCount() {
        return status == 0 ? 1 : 0;
    }

    @Override
    public int getIndex() {
        return indexInGroup;
    }

    @Override
    public int getIndexInGroup() {
        return indexInGroup;
    }
}
