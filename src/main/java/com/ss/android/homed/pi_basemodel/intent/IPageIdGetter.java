package com.ss.android.homed.pi_basemodel.intent;

/**
 * A page (e.g. a main page tab fragment) that can report its own page id, used as the pre_page of
 * the page opened from it.
 */
public interface IPageIdGetter {

    String getPageId();
}
