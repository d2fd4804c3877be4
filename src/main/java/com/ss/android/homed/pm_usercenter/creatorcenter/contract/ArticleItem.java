package com.ss.android.homed.pm_usercenter.creatorcenter.contract;

/**
 * A card with a title, a link and a summary over a list of key/value sections (the course card).
 */
public interface ArticleItem extends CreatorItem {
    String getCardTitle();

    String getUrl();

    String getSummary();

    Section[] getSections();

    interface Section {
        String getKey();

        String getValue();
    }
}
