/*
 * Implements TTListener with no members of its own, adding nothing beyond what the interface
 * supplies.
 */
package com.ss.android.homed.pm_app_base.bridge.impl;

import com.ss.android.homed.toutiao.TTListener;

public class DefaultBridge implements TTListener {
}
