package com.ss.android.homed.pm_usercenter.other.data.uibean.items;

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import java.util.List;

/**
 * One 3D whole-house case card: title, tags (drawn in the tag colour resource), description,
 * cover, link, likes, images, id, status, owner organization, plus its type and list position
 * for the show/click logs.
 */
public interface ThreeDCaseBean {
    String getTitle();

    List<String> getTags();

    String getDesc();

    String getCoverUrl();

    String getUrl();

    int getLikeCount();

    ImageList getImageList();

    String getId();

    int getStatus();

    OrganizationIdentity getOrganizationIdentity();

    /** Colour resource id of the tag text and tag background. */
    int getTagColor();

    String getType();

    int getPosition();

    /** The designer line under the title. */
    default String getSubtitle() {
        return getDesc();
    }
}
