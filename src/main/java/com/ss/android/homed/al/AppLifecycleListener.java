package com.ss.android.homed.al;

import com.ss.android.homed.appinfo.AppInfoProvider;

/**
 * A page (activity or fragment) that takes part in app-wide action delivery. Actions travel as
 * AppInfoProvider: getUserId() is the action name and getVersionCode() the sender's hash code.
 * Every member has a default, so a page only overrides what it handles.
 */
public interface AppLifecycleListener {

    default String getName() {
        return null;
    }

    default boolean isEnabledInGuestMode() {
        return false;
    }

    default boolean isEnabledByDefault() {
        return false;
    }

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
}
