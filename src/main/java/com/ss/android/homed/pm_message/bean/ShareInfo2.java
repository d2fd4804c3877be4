/*
 * Holds share and author display data as a mutable bean: texts, a link and schema, images both as
 * ImageInfo objects and as URL strings, counters, and UI and follow flags. MessageItem keeps two
 * separate instances of it, shareInfo and mediaInfo. Nothing here is computed. Each setter
 * replaces one field, each getter returns it, and every field is null, 0 or false until set.
 */
package com.ss.android.homed.pm_message.bean;

import com.ss.android.image.ImageInfo;

public class ShareInfo2 {
    private String title;
    private String subtitle;
    private String desc;
    private String linkUrl;
    private String label;
    private String hint;
    private String tag;
    private ImageInfo icon;
    private ImageInfo avatar;
    private int count;
    /**
     * showBadge, selected and clickable all default to false, so a fresh instance shows no badge,
     * is not selected and is not clickable until these are set.
     */
    private boolean showBadge;
    private boolean selected;
    private boolean clickable;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageInfo getIcon() {
        return icon;
    }

    public void setIcon(ImageInfo icon) {
        this.icon = icon;
    }

    public ImageInfo getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageInfo avatar) {
        this.avatar = avatar;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    /**
     * avatarUrl is a plain URL string kept apart from the avatar ImageInfo, and setting one never
     * updates the other.
     */
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private boolean follow;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * followerCount is a separate int from count, and both are stored with no range check.
     */
    private int followerCount;

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * iconImageInfo is a separate field from icon, although both are ImageInfo; setting one leaves
     * the other null, so a reader must use whichever one the producer filled.
     */
    private com.ss.android.image.ImageInfo iconImageInfo;

    public com.ss.android.image.ImageInfo getIconImageInfo() {
        return iconImageInfo;
    }

    public void setIconImageInfo(com.ss.android.image.ImageInfo iconImageInfo) {
        this.iconImageInfo = iconImageInfo;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * originFollow is stored apart from follow, and neither setter touches the other, so changing
     * follow leaves originFollow at its earlier value.
     */
    private boolean originFollow;

    public boolean isOriginFollow() {
        return originFollow;
    }

    public void setOriginFollow(boolean originFollow) {
        this.originFollow = originFollow;
    }

    private String schema;

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private boolean userVerified;

    public boolean isUserVerified() {
        return userVerified;
    }

    public void setUserVerified(boolean userVerified) {
        this.userVerified = userVerified;
    }

    /**
     * The v-prefixed fields are kept as given: vIconImageInfo as an ImageInfo, and vUrl and
     * vUrlSmall as two separate strings.
     */
    private com.ss.android.image.ImageInfo vIconImageInfo;

    public com.ss.android.image.ImageInfo getVIconImageInfo() {
        return vIconImageInfo;
    }

    public void setVIconImageInfo(com.ss.android.image.ImageInfo vIconImageInfo) {
        this.vIconImageInfo = vIconImageInfo;
    }

    private String vUrl;

    public String getVUrl() {
        return vUrl;
    }

    public void setVUrl(String vUrl) {
        this.vUrl = vUrl;
    }

    private String vUrlSmall;

    public String getVUrlSmall() {
        return vUrlSmall;
    }

    public void setVUrlSmall(String vUrlSmall) {
        this.vUrlSmall = vUrlSmall;
    }
}
