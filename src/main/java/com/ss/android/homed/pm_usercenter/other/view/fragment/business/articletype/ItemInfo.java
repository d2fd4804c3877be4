package com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype;

/**
 * One article type of a business: its type value (name), display name (description) and article
 * count (url). A Java interface so Kotlin callers can use both the getter and the property form.
 */
public interface ItemInfo {

    String getName();

    String getDescription();

    String getUrl();
}
