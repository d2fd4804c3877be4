package com.ss.android.homed.pi_basemodel.event;

import com.ss.android.homed.appinfo.AppInfoProvider;

/**
 * A page that takes app-wide actions: it first says whether an action concerns it, then handles a
 * batch of them.
 */
public interface IActionListener {

    boolean filterAction(AppInfoProvider action);

    boolean onEvents(AppInfoProvider... actions);
}
