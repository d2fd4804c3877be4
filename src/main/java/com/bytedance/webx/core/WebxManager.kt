/*
 * Singleton front for WebxApi that forwards register and loadUrl to a WebxDefaultImpl created once
 * by initialize, returning itself for chaining.
 */
package com.bytedance.webx.core

import android.content.Context
import android.webkit.WebView
import com.bytedance.webx.core.api.WebxApi
import com.bytedance.webx.core.impl.WebxDefaultImpl
import com.bytedance.webx.core.request.WebxRequest

object WebxManager : WebxApi {
    /**
     * Null until initialize runs; until then register does nothing and loadUrl returns null.
     */
    private var delegate: WebxApi? = null

    fun initialize(context: Context?): WebxApi {
        // Later calls keep the first delegate, so the first context wins.
        if (delegate != null) return this

        delegate = WebxDefaultImpl(context)

        return this
    }

    override fun register(name: String?, factory: WebxRequest?): WebxApi {

        delegate?.register(name, factory)

        return this
    }

    override fun loadUrl(context: Context?, url: String?): WebView? {
        return delegate?.loadUrl(context, url)
    }
}
