/*
 * A switch whose a() always returns false.
 */
package com.ss.android.homed.pm_ad.videoweb

import com.ss.android.videoweb.sdk.a_2

class VideoWebDefaultSwitch : a_2 {
    override fun a(): Boolean {
        return false
    }
}
