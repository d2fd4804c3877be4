/*
 * Wraps a Turing verification client. a(context) builds a BdTuringConfig from the app version and
 * channel, the locale language, the device and install ids and the BOE flag, and stores the client
 * it produces. a(type, message, callback) copies the current ids and type onto the client's
 * config, then starts verification on the top activity. a(context) must run first; until then the
 * client is null and verification does nothing.
 */
package com.ss.android.homed.shell.account

import android.content.Context

import com.bytedance.bdturing.BdTuringConfig
import com.bytedance.bdturing.a_2
import com.bytedance.bdturing.b_2
import com.ss.android.homed.ak.request.ErpRequest
import com.ss.android.homed.shell.applog.LogServiceProxy
import com.ss.android.homed.shell.appstate.ActivityStack2
import com.ss.android.homed.shell.appstate.HomeAppContext

import java.util.Locale

import org.json.JSONObject

class BdTuringVerifier : com.ss.android.account.a.a {

    /**
     * Null until a(context) runs; it is replaced on each later a(context) call.
     */
    private var turingClient: a_2? = null

    override fun a(context: Context?): Boolean {
        val builder = BdTuringConfig.Builder()
        val config = builder
            .a("YOUR_APP_ID")
            .b("YOUR_APP_NAME")
            .c(HomeAppContext.getInstance().version)
            .e(HomeAppContext.getInstance().channel)
            .d(Locale.getDefault().language)
            .g(LogServiceProxy.get().serverDeviceId)
            .f(LogServiceProxy.get().installId)
            .a(ErpRequest.isBoeEnvironment())
            .build(context)
        turingClient = a_2.a().a(config)
        // Returns true in every case; the result of a(config) is not checked.
        return true
    }

    override fun a(): Boolean {
        return false
    }

    override fun a(type: Int, message: String?, callback: com.ss.android.account.a.a.a_2?) {
        val deviceId: String = LogServiceProxy.get().serverDeviceId
        val installId: String = LogServiceProxy.get().installId

        // Refresh the current ids on the shared config before verifying
        turingClient?.b()?.let {
            it.b(deviceId)
            it.a(installId)
            it.a(type)
        }

        // With no top activity, verification does not start and the callback is never called.
        ActivityStack2.getTopActivity()?.run {
            turingClient?.a(this, 2, object : b_2 {
                // Only the outcome is passed on: b maps to callback.b() and a maps to
                // callback.a(), and the code and data are dropped.
                override fun b(code: Int, data: JSONObject?) {
                    callback?.b()
                }

                override fun a(code: Int, data: JSONObject?) {
                    callback?.a()
                }
            })
        }
    }

}
