package com.ss.android.homed.pm_usercenter.other.data.uibean.goods;

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity;
import com.ss.android.image.ImageInfo;

import java.util.List;

/**
 * One case card of a card list (see ImageGroupCard). The default methods are the names the
 * different list views read the same fields under.
 */
public interface CardItem {

    String getGroupId();

    boolean isEnabled();

    List<ImageInfo> getImages();

    List<String> getTags();

    String getTitle();

    String getSubtitle();

    String getPrice();

    String getAddress();

    String getUnit();

    String getRemark();

    OrganizationIdentity getAction();

    /** The link the card opens; the parsers put the case's display url in the unit slot. */
    default String getUrl() {
        return getUnit();
    }

    default String getJumpUrl() {
        return getUrl();
    }

    default OrganizationIdentity getOrganization() {
        return getAction();
    }

    default List<ImageInfo> getImageList() {
        return getImages();
    }

    default List<String> getLabels() {
        return getTags();
    }

    default String getFirstLine() {
        return getSubtitle();
    }

    default String getSecondLine() {
        return getPrice();
    }

    default String getThirdLine() {
        return getAddress();
    }

    default String getSummary() {
        return getPrice();
    }

    default String getAreaTag() {
        return getAddress();
    }

    default String getBadge() {
        return getRemark();
    }

    default String getDescription() {
        return getTitle();
    }

    default boolean isRecommended() {
        return isEnabled();
    }
}
