package com.ss.android.homed.pm_usercenter.other.data.uibean.goods;

/**
 * One recommended ("plant seed") card: cover, decoration, title, author avatar with its vip badge,
 * count line, description and the link it opens.
 */
public interface BeanItem {

    String getImageUrl();

    String getDecorationUrl();

    String getTitle();

    String getAvatarUrl();

    String getVipUrl();

    String getSubtitle();

    String getDescription();

    String getSchema();

    String getGroupId();

    default String getJumpUrl() {
        return getSchema();
    }
}
