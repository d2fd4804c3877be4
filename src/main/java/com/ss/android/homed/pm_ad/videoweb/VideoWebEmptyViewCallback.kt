/*
 * Implements g with both a overloads, one for a View and one for an Int, having empty bodies.
 */
package com.ss.android.homed.pm_ad.videoweb

import android.view.View
import com.ss.android.videoweb.sdk.g

/**
 * No-op implementation.
 */
class VideoWebEmptyViewCallback : g {
    override fun a(group: View?) {
    }

    override fun a(type: Int) {
    }
}
