package com.ss.android.homed.pm_ad.videoweb

import com.ss.android.videoweb.sdk.i

/**
 * No-op implementation.
 */
class VideoWebEmptyListener : i {
}
