// Stand-in for the PIA SDK's "hide loading" bridge method (outside code): the page asks the loading plug-in to take its loading view down.
package com.bytedance.pia.page.bridge

import com.bytedance.hybrid.pia.bridge.binding.BridgeMethod2
import com.bytedance.hybrid.pia.bridge.protocol.Callback
import com.bytedance.pia.core.api.bridge.IAuthorizer
import com.bytedance.pia.core.plugins.LoadingPlugin

internal class PiaHideLoadingMethod(private val plugin: () -> LoadingPlugin?) : BridgeMethod2<Unit> {
    override val name = "pia.hideLoading"
    override val version = 1
    override val privilege = IAuthorizer.Privilege.Public
    override val paramsType = Unit::class.java

    override fun invoke(params: Unit, callback: (status: Callback.Status, data: String?) -> Unit) {
        plugin()?.cancelLoading()
        callback(Callback.Status.Success, null)
    }
}
