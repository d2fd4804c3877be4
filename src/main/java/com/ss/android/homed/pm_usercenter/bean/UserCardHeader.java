package com.ss.android.homed.pm_usercenter.bean;

/**
 * The activity banner of the "my" page: the same title, summary and cover as a space entry
 * (here the title holds the image text and the summary the link).
 */
public class UserCardHeader extends UserBannerInfo {

    public UserCardHeader() {
    }

    /**
     * A copy of other (title, summary and cover); a null other gives an empty header.
     */
    public UserCardHeader(UserCardHeader other) {
        if (other != null) {
            setTitle(other.getTitle());
            setSummary(other.getSummary());
            setCover(other.getCover());
        }
    }
}
