/*
 * Lets a caller supply a DouyinListener where the result code, message and Bundle are of no
 * interest.
 */
package com.ss.android.homed.pm_app_base.listener.impl;

import android.os.Bundle;

import com.ss.android.homed.pi_douyin.DouyinListener;

/**
 * Implements DouyinListener by ignoring every result.
 */
public class NoopListener implements DouyinListener {

    @Override
    public void onResult(int result, String message, Bundle data) {
    }
}
