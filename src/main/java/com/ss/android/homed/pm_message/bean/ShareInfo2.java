package com.ss.android.homed.pm_message.bean;

import com.ss.android.image.ImageInfo;

/**
 * Plain holder for share data attached to a message item.
 */
public class ShareInfo2 {
    private String title;
    private String subtitle;
    private String desc;
    private String linkUrl;
    private String label;
    private String hint;
    private String tag;
    /**
     * Image objects are stored as given; setters take the reference, not a copy.
     */
    private ImageInfo icon;
    private ImageInfo avatar;
    private int count;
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

    /**
     * Subtitle and desc have setters but no getters in this class.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
