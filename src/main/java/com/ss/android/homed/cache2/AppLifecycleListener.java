/*
 * Gives the dispatcher a listener's key by name or group, its caching and persistence flags, and
 * page filtering and delivery callbacks.
 */
package com.ss.android.homed.cache2;

import com.ss.android.homed.appinfo.AppInfoProvider;

public interface AppLifecycleListener {

    boolean shouldRemove(AppInfoProvider page);

    boolean removeEntries(AppInfoProvider... pages);

    String getGroupName();

    String getName();

    boolean isPersistent();

    boolean isCacheable();

    boolean onCacheEmpty();

}
