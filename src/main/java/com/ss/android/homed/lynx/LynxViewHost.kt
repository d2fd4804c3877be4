/*
 * Declares what a Lynx host supplies: event dispatch with a callback, attaching a view, and image
 * fetching that returns a Boolean.
 */
package com.ss.android.homed.lynx

import android.content.Context
import android.view.View
import com.lynx.react.bridge.ReadableMap

/**
 * Lynx容器
 */
interface LynxViewHost {
    fun dispatchEvent(context: Context, eventName: String, params: ReadableMap?, callback: (any: Any?) -> Unit)
    fun attachLynxView(view: View)

    fun fetchImage(url: String, callback: (String) -> Unit):Boolean
}
