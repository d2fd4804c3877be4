/*
 * An intercept hook that returns false for any context and model, including null ones.
 */
package com.ss.android.homed.pm_ad.videoweb

import android.content.Context
import com.ss.android.videoweb.sdk.b_2
import com.ss.android.videoweb.sdk.domain.VideoWebModel

class VideoWebDefaultInterceptor : b_2 {

    override fun a(context: Context?, videoWebModel: VideoWebModel?): Boolean {
        return false
    }
}
