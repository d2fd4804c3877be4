package com.ss.android.homed.pm_usercenter.other.data.uibean.items;

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization.OrganizationIdentity;
import com.ss.android.homed.pu_feed_card.bean.ImageList;

import java.util.List;

/**
 * One picture card of a user's home page (see PictureCard): title, image urls, subtitle, button
 * text and link, style, images, tip, background colour resource and the owning organization.
 */
public interface HomepageItem {
    String getTitle();

    List<String> getImageUrls();

    String getSubtitle();

    String getButtonText();

    String getJumpUrl();

    int getStyle();

    ImageList getImageList();

    String getTip();

    int getBackgroundRes();

    OrganizationIdentity getBusinessInfo();
}
