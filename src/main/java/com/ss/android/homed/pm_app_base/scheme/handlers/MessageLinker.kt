/*
 * Puts a scheme behind login, then passes "//main_page" and a fixed tab value into the
 * com.bytedance.router.i call chain. The four-argument open turns the scheme into a string,
 * appends log params, and calls openMainTab either directly or from the login success callback.
 * The three-argument overload forwards with null ad params.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.service.ServiceLocator

class MessageLinker : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        open(context, schemeParams, logParams, null)
    }

    override fun open(
        context: Context?, schemeParams: SchemeParams,
        logParams: ILogParams?,
        adLogParams: IADLogParams?
    ) {
        val schemeString = schemeParams.toString()
        // A blank scheme stops before any login prompt.
        if (schemeString.isNullOrBlank()) return
        val finalSchemeString = LogParams.addToUrl(schemeString, logParams)
        val loginService = ServiceLocator.getUserCenterService()
        // With no user-center service registered, nothing happens. When the user is logged out,
        // only the onLoginSuccess callback reaches openMainTab.
        loginService?.let { service ->
            if (service.isLoggedIn) {
                openMainTab(context, finalSchemeString)
            } else {
                service.loginWithCallback(context, logParams, object : SimpleLoginListener() {
                    override fun onLoginSuccess() {
                        openMainTab(context, finalSchemeString)
                    }
                })
            }
        }
    }

    fun openMainTab(context: Context?, schemeString: String?) {
        // Tab 2 (the message tab, MainPageActivity.showMessageTab), while HomeLinker uses 0 and MineLinker uses 3.
        com.bytedance.router.i.a(context, "//main_page").a("tab", 2).a()
    }
}
