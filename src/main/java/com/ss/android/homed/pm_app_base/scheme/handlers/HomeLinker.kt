/*
 * Sends a logged-in user to the main page. When the scheme came from a push click, it also asks
 * Flutter to refresh the home page for that push's project. It uses the same login gate as the
 * other tab linkers. openHomeAndRefresh reads enter_from and params from the original
 * SchemeParams, not from the built scheme string.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import android.text.TextUtils
import com.ss.android.flutter_api.IFlutterDepend
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import org.json.JSONObject

class HomeLinker: SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        open(context, schemeParams, logParams, null)
    }

    override fun open(
        context: Context?,
        schemeParams: SchemeParams,
        logParams: ILogParams?,
        adLogParams: IADLogParams?
    ) {
        val schemeString = schemeParams.toString()
        // A blank scheme stops before any login prompt, navigation or refresh.
        if (schemeString.isNullOrBlank()) return
        val finalSchemeString = LogParams.addToUrl(schemeString, logParams)
        val loginService = ServiceLocator.getUserCenterService()
        // With no user-center service, neither navigation nor refresh runs. Only onLoginSuccess
        // reaches openHomeAndRefresh when the user is logged out.
        loginService?.let { service ->
            if (service.isLoggedIn) {
                openHomeAndRefresh(context, finalSchemeString, schemeParams)
            } else {
                service.loginWithCallback(context, logParams, object : SimpleLoginListener() {
                    override fun onLoginSuccess() {
                        openHomeAndRefresh(context, finalSchemeString, schemeParams)
                    }
                })
            }
        }
    }

    fun openHomeAndRefresh(context: Context?, schemeString: String?, schemeParams: SchemeParams) {
        // Navigation runs before the push refresh below. This linker passes tab 0, MessageLinker
        // passes 2 and MineLinker passes 3.
        com.bytedance.router.i.a(context, "//main_page").a("tab", 0).a()

        // Only an enter_from of exactly "click_push" triggers the refresh. TextUtils.equals treats
        // a null value as unequal, so a missing value skips it.
        val from = schemeParams.transformUrl("enter_from")
        if(TextUtils.equals("click_push",from)){
            val pushJson = schemeParams.transformUrl("params")
            // Any failure, including a null or non-JSON params value, yields an empty projectId. A
            // missing key gives optString's empty default. Example: params {"projectId":"42"}
            // yields "42".
            var projectId = try{
                val json = JSONObject(pushJson)
                val projectId = json.optString("projectId")
                projectId
            }catch (e:Exception){
               ""
            }
            // Without an IFlutterDepend service the refresh is skipped, even though the router
            // call above has already run.
            val flutterDepend = com.ss.android.homed.manager.ServiceLocator.getService(IFlutterDepend::class.java)
            if( flutterDepend != null){
                val map = hashMapOf<String,String?>().apply {
                    this["projectId"] = projectId
                }
                // Sends onHomePullRefresh on the DecorationFlutterBusiness channel, with a map
                // holding only the projectId entry.
                flutterDepend.invokeCommonChannel("DecorationFlutterBusiness", "onHomePullRefresh",
                    map)
            }
        }
    }
}
