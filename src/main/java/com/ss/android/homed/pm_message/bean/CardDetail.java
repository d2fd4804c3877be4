/*
 * Holds the detail of one card as plain mutable properties: several text fields, a tag, several
 * URLs, an ImageList of pictures, two flags and a count. It has no logic, so each getter returns
 * exactly what its setter last stored. Fields never set stay at the Java defaults of null, false
 * or 0. MessageItem carries one instance through its detail property.
 */
package com.ss.android.homed.pm_message.bean;

import com.ss.android.homed.pu_feed_card.bean.ImageList;

public class CardDetail {
    private String title;
    private String subtitle;
    private String iconUrl;
    private String linkUrl;
    private String actionText;
    private String avatarUrl;
    private String tag;
    /**
     * Typed with the feed-card package's ImageList, the same list type that CardInfo and
     * SystemMessage hold.
     */
    private ImageList images;
    private boolean enabled;
    /**
     * No range check is applied, so a negative or zero count is stored as given.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getActionText() {
        return actionText;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public ImageList getImages() {
        return images;
    }

    public void setImages(ImageList images) {
        this.images = images;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * The field is named abstractText because abstract is a Java keyword, but its accessors still
     * expose it as getAbstract and setAbstract.
     */
    private String abstractText;

    public String getAbstract() {
        return abstractText;
    }

    public void setAbstract(String abstractText) {
        this.abstractText = abstractText;
    }

    private String coverImageUrl;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    private boolean delete;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    private String displayUrl;

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * linkUrl, url and displayUrl are kept apart, and nothing here copies one into another, so a
     * reader must use the one the producer filled.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
