/*
 * Gathers one message entry: ids, card type, read state, cover and title, plus nested beans for
 * the card detail, the acting and replied-to users, share and media info, and config and comment
 * data. It stores only references, so a getter returns the very object that was set, and changing
 * that object changes this item too. Every nested field is null until set, so callers must check
 * before dereferencing.
 */
package com.ss.android.homed.pm_message.bean;

public class MessageItem {
    /**
     * messageId is a numeric long and uniqMessageId a separate String; they are set independently
     * and never derived from each other.
     */
    private long messageId;
    private String uniqMessageId;
    private int cardType;
    private int readStatus;
    private String coverUrl;
    private String title;
    private CardDetail detail;
    private UserProfile actionInfo;
    private ShareInfo2 shareInfo;
    private MessageConfig config;
    /**
     * read is a boolean kept apart from the int readStatus. setRead leaves readStatus untouched,
     * and setReadStatus leaves read untouched, so callers must keep the two in step.
     */
    private boolean read;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfig(MessageConfig config) {
        this.config = config;
    }

    public void setShareInfo(ShareInfo2 shareInfo) {
        this.shareInfo = shareInfo;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setActionInfo(UserProfile actionInfo) {
        this.actionInfo = actionInfo;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setDetail(CardDetail detail) {
        this.detail = detail;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setUniqMessageId(String uniqMessageId) {
        this.uniqMessageId = uniqMessageId;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getUniqMessageId() {
        return uniqMessageId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCardType() {
        return cardType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public CardDetail getDetail() {
        return detail;
    }

    public UserProfile getActionInfo() {
        return actionInfo;
    }

    public ShareInfo2 getShareInfo() {
        return shareInfo;
    }

    public MessageConfig getConfig() {
        return config;
    }
    private com.ss.android.homed.pm_message.bean.MessageConfig comment;

    public com.ss.android.homed.pm_message.bean.MessageConfig getComment() {
        return comment;
    }

    public void setComment(com.ss.android.homed.pm_message.bean.MessageConfig comment) {
        this.comment = comment;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * hasComment is a stored flag, not computed from whether comment is null, so it can disagree
     * with the comment field when only one of them is set.
     */
    private boolean hasComment;

    public boolean isHasComment() {
        return hasComment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    /**
     * mediaInfo and shareInfo share the ShareInfo2 type but are distinct fields, so one item can
     * hold two different ShareInfo2 objects.
     */
    private com.ss.android.homed.pm_message.bean.ShareInfo2 mediaInfo;

    public com.ss.android.homed.pm_message.bean.ShareInfo2 getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(com.ss.android.homed.pm_message.bean.ShareInfo2 mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    private String showTime;

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * toComment holds a UserProfile like actionInfo, but the two are independent references.
     */
    private com.ss.android.homed.pm_message.bean.UserProfile toComment;

    public com.ss.android.homed.pm_message.bean.UserProfile getToComment() {
        return toComment;
    }

    public void setToComment(com.ss.android.homed.pm_message.bean.UserProfile toComment) {
        this.toComment = toComment;
    }
}
