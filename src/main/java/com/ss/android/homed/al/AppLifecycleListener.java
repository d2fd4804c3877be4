package com.ss.android.homed.al;

import com.ss.android.homed.appinfo.AppInfoProvider;

/**
 * A page (activity or fragment) that takes part in app-wide action delivery. Actions travel as
 * AppInfoProvider: getUserId() is the action name and getVersionCode() the sender's hash code.
 * Every member has a default, so a page only overrides what it handles.
 */
public interface AppLifecycleListener {

    /**
     * Pages with the same group name are treated as one receiver; null means no group.
     */
    default String getGroupName() {
        return null;
    }

    /**
     * Whether actions may reach this page while it is not in the foreground.
     */
    default boolean isEnabledInBackground() {
        return false;
    }

    /**
     * Handles one action; true when it was consumed.
     */
    default boolean matches(AppInfoProvider action) {
        return false;
    }

    /**
     * Handles a batch of actions; true when they were consumed.
     */
    default boolean matchesAny(AppInfoProvider... actions) {
        return false;
    }

    /**
     * The receiver's name, unique per live page; null when the page has none.
     */
    default String getName() {
        return null;
    }

    /**
     * Whether actions may reach this page while the user is a guest (not signed in).
     */
    default boolean isEnabledInGuestMode() {
        return false;
    }

    /**
     * Whether the page receives actions before it has said otherwise.
     */
    default boolean isEnabledByDefault() {
        return false;
    }

    /**
     * Fragment form of matches: handles one action; true when it was consumed.
     */
    default boolean onSelected(AppInfoProvider action) {
        return false;
    }

    /**
     * Fragment form of matchesAny: handles a batch of actions; true when they were consumed.
     */
    default boolean onEvents(AppInfoProvider... actions) {
        return false;
    }

    /**
     * Whether touches on the page are blocked while it is busy.
     */
    default boolean shouldBlockTouch() {
        return false;
    }

    /**
     * Whether the page may be closed by a swipe.
     */
    default boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Whether the page shows its empty view when it has no content.
     */
    default boolean shouldShowEmpty() {
        return false;
    }
}
