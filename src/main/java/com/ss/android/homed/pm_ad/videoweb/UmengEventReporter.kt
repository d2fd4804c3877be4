/*
 * Forwards SDK analytics events to the host delegate under the "umeng" channel, passing the other
 * arguments except the context. Key-value reports are ignored, and a null delegate drops every
 * event.
 */
package com.ss.android.homed.pm_ad.videoweb

import android.content.Context
import com.ss.android.homed.f.HostDelegate
import com.ss.android.videoweb.sdk.d_2
import org.json.JSONObject

class UmengEventReporter(private val listener: HostDelegate?) : d_2 {
    override fun a(key: String?, value: String?) {
    }

    override fun a(context: Context?, tag: String?, label: String?, value: Long, extValue: Long, extJson: JSONObject?) {
        listener?.trackEvent("umeng", tag, label, value, extValue, extJson)
    }
}
