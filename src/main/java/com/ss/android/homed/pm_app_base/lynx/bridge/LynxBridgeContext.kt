package com.ss.android.homed.pm_app_base.lynx.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context wraps, found by walking the ContextWrapper chain (a Lynx view's
 * context is often a wrapper around the page's activity); the context itself when it wraps none.
 */
fun Context.resolveActivity(): Context {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) {
            return current
        }
        current = current.baseContext
    }
    return this
}

/**
 * Context lookup for the Lynx bridge methods built by the factory providers.
 */
object LynxBridgeMethods {
    @JvmStatic
    fun resolveContext(context: Context): Context = context.resolveActivity()
}
