/*
 * Adds page snapshots as a plugin: start calls the static SnapshotManager.init and registers save
 * and remove bridge methods that share this plugin's own manager instance. Each updateView passes
 * the request and converted response to that manager's intercept and converts any result back.
 */
package com.bytedance.pia.core.plugins

import android.net.Uri
import android.view.View
import com.bytedance.pia.PiaInstance
import com.bytedance.pia.core.api.resource.LoadedResource
import com.bytedance.pia.core.api.resource.ResourceRequest
import com.bytedance.pia.setting.Feature
import com.bytedance.pia.setting.FeatureSwitch
import com.bytedance.pia.snapshot.SnapshotManager
import com.bytedance.pia.snapshot.bridge.PiaRemoveSnapshot
import com.bytedance.pia.snapshot.bridge.PiaSaveSnapshotMethod
import com.bytedance.pia.utils.ResourceConverter

internal class SnapshotPlugin(context: PiaInstance) : BasePlugin(context) {

    private val snapshotManager = SnapshotManager()

    override fun getName(): String {
        return "snapshot"
    }

    override fun start() {
        SnapshotManager.init(context)

        context.privateBridge.registerBindings(arrayOf(
            PiaSaveSnapshotMethod(snapshotManager, context),
            PiaRemoveSnapshot(snapshotManager)
        ))
    }

    /**
     * Disabled when a page config exists but is invalid, or when the SnapShot switch is off for
     * the page URI; with no page config at all it reports enabled.
     */
    override fun isEnabled(): Boolean {
        val pageConfig = context.pageConfig
        if (pageConfig != null && !pageConfig.isValid) {
            return false
        }

        // 针对具体业务进行管控
        context.pageConfig?.uri()?.let {
            if (!FeatureSwitch.isEnabled(Feature.SnapShot, it)) {
                return false
            }
        }

        return true
    }

    override fun updateView(
        view: View?,
        request: ResourceRequest?,
        response: LoadedResource?
    ): LoadedResource? {
        // A missing request becomes Uri.EMPTY; a null intercept result returns null, so
        // BaseRuntime falls through to the next plugin.
        return snapshotManager.intercept(context, request?.url ?: Uri.EMPTY, request?.headers, response?.let {
            ResourceConverter.convert(it)
        })?.let { ResourceConverter.convert(it) }
    }
}
