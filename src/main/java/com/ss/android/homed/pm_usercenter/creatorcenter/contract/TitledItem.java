package com.ss.android.homed.pm_usercenter.creatorcenter.contract;

/**
 * Implemented by image headers and topic group entries, so both expose a title and a subtitle.
 * Either may be null when the source data lacks it. Declared in Java so Kotlin readers can use
 * the property form (item.title) as well as the getter.
 */
public interface TitledItem {
    String getTitle();

    String getSubtitle();
}
