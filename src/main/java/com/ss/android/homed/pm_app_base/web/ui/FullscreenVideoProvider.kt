/*
 * Supplies the frame a host uses to show video full screen.
 */
package com.ss.android.homed.pm_app_base.web.ui

import com.bytedance.ies.uikit.layout.FullscreenVideoFrame

interface FullscreenVideoProvider {
    fun getFullscreenVideoFrame(): FullscreenVideoFrame
}
