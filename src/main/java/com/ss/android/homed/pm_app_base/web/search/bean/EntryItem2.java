package com.ss.android.homed.pm_app_base.web.search.bean;

/**
 * One entry of a search result card (a user, a shop or a piece of content); every getter may
 * return null.
 */
public interface EntryItem2 {
    String getUserId();

    String getName();

    String getAvatarUrl();

    String getAvgPrice();

    String getDescription();

    String getJumpUrl();

    String getDistance();

    String getKeyWord();

    String getIcon();

    String getGid();

    String getTid();

    String getDisplayUrl();
}
