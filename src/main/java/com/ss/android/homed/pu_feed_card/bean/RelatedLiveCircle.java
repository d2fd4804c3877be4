/*
 * Serializable value holder for a related circle: each field has a plain getter and setter, and
 * nothing checks or links the values, so changing the follow state means updating isFollowing and
 * followCount separately.
 */
package com.ss.android.homed.pu_feed_card.bean;

import java.io.Serializable;

/**
 * 内容关联的直播圈子：圈子 id、标题、简介、图片、跳转地址、当前用户是否已关注、关注人数。
 */
public class RelatedLiveCircle implements Serializable {

    /**
     * Only String and primitive fields, so serializing needs no other Serializable types.
     */
    private String circleId;
    private String title;
    private String abstractText;
    private String image;
    private String displayUrl;
    /**
     * Defaults to false, and followCount to 0, until set.
     */
    private boolean isFollowing;
    private int followCount;

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public boolean isIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
