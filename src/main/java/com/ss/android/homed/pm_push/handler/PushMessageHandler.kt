/*
 * Implements every method of the message interface b as a no-op. Nothing passed in, whether a
 * context, an intent, a callback, a map, JSON or info, is read or stored.
 */
package com.ss.android.homed.pm_push.handler

import android.content.Context
import android.content.Intent
import com.ss.android.message.b
import org.json.JSONObject

class PushMessageHandler : b {
    override fun a(context: Context) {}

    override fun a(intent: Intent) {}

    override fun a(callback: b.a) {}

    override fun b() {}

    override fun c() {}

    override fun a(context: Context, map: Map<String, String>) {}

    override fun a(context: Context, jsonObject: JSONObject) {}

    override fun a(context: Context, info: com.ss.android.pushmanager.b) {}
}
