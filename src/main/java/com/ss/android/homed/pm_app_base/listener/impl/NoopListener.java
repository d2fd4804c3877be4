package com.ss.android.homed.pm_app_base.listener.impl;

import com.ss.android.homed.pi_douyin.DouyinListener;

/**
 * Implements DouyinListener with no overrides, so every callback keeps the interface's default
 * behaviour.
 */
public class NoopListener implements DouyinListener {
}
