/*
 * A Retrofit callback that turns a redirect-probe response into a status code plus the Location
 * header value for the deep-link callback, or passes the network failure on to it. ZlinkInit's
 * fetchScheme turns off redirect following, so the Location header reaches this class.
 */
package com.ss.android.homed.pm_app_base.initwork.zlink

import android.util.Log
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse

class RedirectCallback internal constructor(private val callback: com.bytedance.ug.sdk.deeplink.b.a?) : Callback<String> {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResponse(call: Call<String>, response: SsResponse<String>) {
        if (PatchProxy.proxy(arrayOf<Any>(call, response), this, quickRedirect, false, 40467).isSupported) {
            return
        }
        try {
            // Stays empty unless a location header is found, so a 200 response without one reports
            // (200, "").
            var locationStr = ""
            for (header in response.headers()) {
                // The match against "location" ignores case, so "Location" is found as well.
                if (header.name.equals("location", ignoreCase = true)) {
                    locationStr = header.value
                    break
                }
            }
            callback?.a(response.code(), locationStr)
        } catch (throwable: Throwable) {
            throwable.localizedMessage?.let {
                Log.e("openZLinkInitWorker", it)
            }
        } finally {
            // The call is cancelled in finally, so it is released even when reading the headers or
            // the callback throws.
            call.cancel()
        }
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(call, t), this, quickRedirect, false, 40468).isSupported) {
            return
        }
        callback?.a(t)
    }
}
