/*
 * Runs a panorama-related scene action requested by a web page and then acknowledges it. The
 * request data carries an integer "scene", a "data" object and "log_params". Scene 1 opens a
 * panorama with those params, and scene 2 opens or refreshes and then closes the hosting activity.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method

import android.app.Activity
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ies.web.a.h
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler
import org.json.JSONObject

open class SceneActionMethod : BaseJsBridgeHandler() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun handleRequestAsync(webMessage: h?, params: JSONObject?) {
        if (PatchProxy.proxy(arrayOf(webMessage, params), this, patchRedirect, false, 42320).isSupported) {
            return
        }
        super.handleRequestAsync(webMessage, params)
        val data = getResponseData(webMessage)
        if (data != null) {
            // optInt gives 0 when "scene" is missing or not numeric, and any value other than 1 or
            // 2 does nothing but still gets a success reply.
            val scene = data.optInt("scene")
            val sceneData = data.optJSONObject("data")
            val logParams = LogParams.create(data.optJSONObject("log_params"))
            if (scene == 1) {
                ServiceLocator.getPanoService()?.showPanoramaWithParams(context2, sceneData, logParams as ILogParams)
            } else if (scene == 2) {
                // If panorama is enabled it is shown; otherwise, if one is showing, a refresh
                // action is sent. The activity finishes in every case.
                if (ServiceLocator.getPanoService().isPanoramaEnabled()) {
                    ServiceLocator.getPanoService()?.showPanorama(context2, null, 0)
                } else if (ServiceLocator.getPanoService().isPanoramaShowing()) {
                    ServiceLocator.getActionsService()?.sendWebAction(context2, "action_refresh_diy_list", "", "", null)
                }
                val context = context2
                if (context is Activity) {
                    context.finish()
                }
            }
        }
        sendSuccess(webMessage?.c)
    }
}
