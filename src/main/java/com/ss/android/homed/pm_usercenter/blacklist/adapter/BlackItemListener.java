/*
 * Callback contract for row taps. onItemClick receives the tapped entry and optional log params.
 * onEvent receives a name string and does nothing unless overridden.
 */
package com.ss.android.homed.pm_usercenter.blacklist.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.blacklist.BlackListCache;

public interface BlackItemListener {
    void onItemClick(BlackListCache.Entry data, ILogParams params);

    default void onEvent(String name) {}
}
