package com.ss.android.homed.pm_usercenter.other.data.uibean.goods;

import java.util.List;

/**
 * One store row of a store list: cover, name, two guarantee texts, score (NaN for none), the info
 * labels and the ids a tap opens.
 */
public interface SectionUiBean {

    String getUserId();

    String getOrganizationId();

    String getImageUrl();

    String getTitle();

    String getFirstText();

    String getSecondText();

    float getScore();

    List<String> getLabels();

    /** The store's page is its organization user's page. */
    default String getAuthorId() {
        return getUserId();
    }
}
