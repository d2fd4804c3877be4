/*
 * Puts a scheme behind login, then passes "//main_page" and a fixed tab value into the
 * com.bytedance.router.i call chain. Both overloads end in the four-argument open, which builds
 * the scheme string with log params. It then calls openMainTab at once for a logged-in user, or
 * after a successful login otherwise.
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

class MineLinker : SchemeHandler {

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
        // A blank scheme string returns before the login service is even looked up.
        if (schemeString.isNullOrBlank()) return
        val finalSchemeString = LogParams.addToUrl(schemeString, logParams)
        val loginService = ServiceLocator.getUserCenterService()
        // A missing user-center service means nothing opens. A login that never reports
        // onLoginSuccess also leaves openMainTab uncalled.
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
        // Tab 3 (the mine tab, MainPageActivity.showMineTab), while HomeLinker uses 0 and MessageLinker uses 2.
        com.bytedance.router.i.a(context, "//main_page").a("tab", 3).a()
    }
}
