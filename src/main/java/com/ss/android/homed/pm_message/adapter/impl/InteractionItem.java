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

/**
 * One row's view model, copied from a MessageItem once at construction. setLiked and setMuted also
 * write back to the source share info.
 */
public class InteractionItem implements MessageItem<com.ss.android.homed.pm_message.bean.MessageItem> {
    public String cardId;
    public String cardTitle;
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
    private int type;
    public int status;
    public String extra;
    private ImageInfo coverImage;
    private boolean highlighted;
    private boolean starred;
    private boolean archived;
    private String extraText;
    public com.ss.android.homed.pm_message.bean.MessageItem source;
    public long sourceId;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null message leaves every field at its default and source null.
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
            this.fillCardDetail(message.getDetail(), coverSize);
            this.fillConfig(message.getActionInfo());
            this.fillShareInfo(message.getShareInfo());
            // Reads the profile from getConfig, not from a profile getter.
            this.fillUserProfile(message.getConfig());
            this.read = message.isRead();
        }
    }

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

    private void fillShareInfo(ShareInfo2 shareInfo) {
        if (PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 48523).isSupported) {
            return;
        }
        if (shareInfo != null) {
            this.imageInfo = shareInfo.getIcon();
            this.thumbnailInfo = shareInfo.getAvatar();
            this.imageTag = shareInfo.getTitle();
            this.linkUrl = shareInfo.getLinkUrl();
            this.liked = shareInfo.isShowBadge();
            this.muted = shareInfo.isClickable();
            this.imageCount = shareInfo.getCount();
            this.imageTagText = shareInfo.getLabel();
            this.tagTwo = shareInfo.getHint();
            this.tagThree = shareInfo.getTag();
            this.pinned = shareInfo.isSelected();
        }

    }

    private void fillUserProfile(UserProfile profile) {
        if (PatchProxy.proxy(new Object[]{profile}, this, changeQuickRedirect, false, 48522).isSupported) {
            return;
        }
        if (profile != null) {
            this.userName = profile.getName();
            this.userAvatar = profile.getAvatarUrl();
            this.userUrl = profile.getNickname();
            this.userNickname = profile.getSignature();
            // displayName starts as the same value as userNickname.
            this.displayName = this.userNickname;
            this.userTitle = profile.getSchool();
            this.userSignature = profile.getCity();
            this.userLabel = profile.getGender();
            this.starred = profile.isVerified();
            this.extraText = profile.getTag();
        }

    }

    private void fillCardDetail(CardDetail detail, int coverSize) {
        if (PatchProxy.proxy(new Object[]{detail, new Integer(coverSize)}, this, changeQuickRedirect, false, 48524).isSupported) {
            return;
        }
        if (detail != null) {
            this.cardId = detail.getTitle();
            this.cardTitle = detail.getSubtitle();
            this.cardKind = detail.getCount();
            // At most one typeX flag is set. Any other kind sets none, and 80 is checked directly
            // in isTypeEighty.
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
            // Both images come from the same default entry: one at 52 and one at the adapter's
            // cover size.
            this.fillImage(detail, 52, 1.0F);
            this.fillCoverImage(detail, coverSize, 1.0F);
            this.highlighted = detail.isEnabled();
        }

    }

    private void fillImage(CardDetail detail, int size, float scale) {
        if (PatchProxy.proxy(new Object[]{detail, size, scale}, this, changeQuickRedirect, false, 48527).isSupported) {
            return;
        }
        ImageList images = detail.getImages();
        // With no images the field stays null.
        if (images != null && images.size() > 0) {
            this.cardImage = ImageInfoBuilder.buildImageInfo(images.getDefault(), size, scale, scale).imageInfo;
        }

    }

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
     * Also writes the flag back to the source message, so rebuilt rows keep it.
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
     * Written back to the source's clickable flag, which is where muted is read from at
     * construction.
     */
    public void setMuted(boolean muted) {
        if (PatchProxy.proxy(new Object[]{muted ? (byte) 1 : 0}, this, changeQuickRedirect, false, 48526).isSupported) {
            return;
        }
        this.muted = muted;
        if (this.source != null && this.source.getShareInfo() != null) {
            this.source.getShareInfo().setClickable(muted);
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

    @Override
    public boolean isTypeEighty() {
        return this.cardKind == 80;
    }

    @Override
    public String getExtraText() {
        return this.extraText;
    }
}
