package com.ss.android.homed.pm_usercenter.bean;

/**
 * The activity banner of the "my" page: the same title, summary and cover as a space entry
 * (here the title holds the image text and the summary the link).
 */
public class UserCardHeader extends UserBannerInfo {
}
