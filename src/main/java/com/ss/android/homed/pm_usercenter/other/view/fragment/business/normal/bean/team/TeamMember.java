package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team;

import java.util.List;

/**
 * One member of a designer team. A Java interface so Kotlin callers can use both the getter and
 * the property form. Only name and userId are expected to be set; every other text or list field
 * may be absent.
 */
public interface TeamMember {

    String getName();

    String getAvatar();

    String getUserId();

    String getTitle();

    String getWorkYear();

    List<String> getSpecializedStyles();

    boolean isShowIcon();

    String getOrgId();

    String getPrice();

    List<ImageInfo> getImageUrls();

    boolean isFake();
}
