/*
 * Hosts a view built by LynxKitViewDelegate inside a list item holder. The first bind registers an
 * optional bridge, builds the delegate and adds its view to the subclass container. Later binds
 * only push new data and fire willDisplay. unbind removes the view and drops the delegate, so the
 * next bind builds a new one. Attach and detach forward to the delegate's resume and pause, and
 * subclasses supply the container and the load callbacks.
 */
package com.ss.android.homed.lynx.widget

import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.lynx.jsbridge.LynxModule
import com.lynx.tasm.i
import com.lynx.tasm.n
import com.ss.android.homed.lynx.LynxKitViewDelegate

abstract class LynxViewHolder(itemView: View) : VBaseViewHolder(itemView) {

    private var delegate: LynxKitViewDelegate? = null
    /**
     * Keyed by bridge name, so a second config with the same name replaces the first. It is never
     * cleared, so entries stay across unbind and rebind.
     */
    private val bridgeMap: MutableMap<String, Pair<Class<out LynxModule?>, Any?>> = HashMap()

    /**
     * Channel and bridgeConfig are used only when building. When a delegate already exists and
     * data is null, nothing happens.
     */
    fun bind(channel: String, data: Map<String, Any>?, bridgeConfig: LynxBridgeConfig?) {
        if (delegate == null) {
            // Must run before createDelegate, which hands bridgeMap to registerModules.
            registerBridge(bridgeConfig)
            delegate = createDelegate(channel, data)
            val view = delegate?.getView()
            // If getContainer returns null, the view is never added, but the delegate is kept, so
            // later binds only update data.
            if (view != null) {
                getContainer()?.addView(view)
            }
        } else if (data != null) {
            // An existing view only gets the new data and is told it will be shown again
            delegate?.updateData(data)
            onDataUpdate()
            sendEvent("willDisplay")
        }
    }

    fun unbind() {
        delegate?.let {
            // The view is taken from the delegate again so that the one added in bind is removed.
            getContainer()?.removeView(it.getView())
        }
        delegate = null
    }

    fun sendEvent(eventName: String) {
        // No-op while no delegate exists, for example before the first bind or after unbind.
        delegate?.let {
            it.sendEvent(eventName)
        }
    }

    override fun onViewAttachedToWindow() {
        delegate?.onResume()
    }

    override fun onViewDetachedFromWindow() {
        delegate?.onPause()
    }

    private fun createDelegate(channel: String, data: Map<String, Any>?): LynxKitViewDelegate {
        val builder = LynxKitViewDelegate.create(itemView.context, data)
        return builder.registerModules(bridgeMap)
            .setLynxViewClient(object : n() {
                override fun a() {
                    onLoadStart()
                }

                override fun a(tag: String?) {
                    onLoadFinished()
                }

                override fun a(error: i?) {
                    onLynxError(error)
                }

                override fun b() {
                    sendEvent("willDisplay")
                }
            })
            .build(channel)
    }

    private fun registerBridge(bridgeConfig: LynxBridgeConfig?) {
        // A null config leaves bridgeMap unchanged.
        bridgeConfig?.let {
            bridgeMap[it.bridgeName] =
                Pair(it.bridgeClass, it.bridgeParams)
        }
    }

    /**
     * Called only on the rebind path after updateData, not when the delegate is first built.
     */
    abstract fun onDataUpdate()

    abstract fun getContainer(): ViewGroup?

    abstract fun onLoadStart()

    abstract fun onLoadFinished()

    abstract fun onLynxError(error: i?)
}
