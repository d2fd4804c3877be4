package com.ss.android.homed.pm_app_base.module;

import com.ss.android.homed.live.LiveListener;

/**
 * Host side of the live module: registered through LiveService.register. LiveListener declares no
 * members, so nothing is overridden here.
 */
public class ReportModule implements LiveListener {
}
