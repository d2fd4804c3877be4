package com.ss.android.homed.pm_usercenter.bean;

import com.ss.android.homed.pu_feed_card.bean.Image;

/**
 * One space of a user: its name (title), its id (summary) and its cover image, which may be null.
 */
public class UserBannerInfo {

    private String title;
    private String summary;
    private Image cover;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Image getCover() {
        return cover;
    }

    public void setCover(Image cover) {
        this.cover = cover;
    }
}
