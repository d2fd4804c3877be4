/*
 * Opens a Flutter route for a scheme, but only for a logged-in user. The three-argument open
 * forwards to the four-argument one with null ad params. That method turns the scheme into a
 * string and appends log params. It then routes at once, or asks the user-center service to log in
 * and routes from the success callback.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler

class FlutterLinker : SchemeHandler {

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
        // A blank scheme string ends the call before any login prompt or routing.
        if (schemeString.isNullOrBlank()) return
        val finalSchemeString = LogParams.addToUrl(schemeString, logParams)
        // The fully qualified name keeps this ServiceLocator apart from the manager-package
        // ServiceLocator used in openFlutterRoute.
        val loginService = com.ss.android.homed.pm_app_base.service.ServiceLocator.getUserCenterService()
        // If no user-center service is registered, nothing happens. Only the onLoginSuccess
        // callback routes, so a login that does not succeed leaves the route unopened.
        loginService?.let { service ->
            if (service.isLoggedIn) {
                openFlutterRoute(context, finalSchemeString)
            } else {
                service.loginWithCallback(context, logParams, object : SimpleLoginListener() {
                    override fun onLoginSuccess() {
                        openFlutterRoute(context, finalSchemeString)
                    }
                })
            }
        }
    }

    fun openFlutterRoute(context: Context?, schemeString: String?) {
        // When IFlutterDepend is not registered, the route is dropped without any error. The third
        // dealNativeRoute argument is always null here.
        val flutterService = com.ss.android.homed.manager.ServiceLocator.getService(com.ss.android.flutter_api.IFlutterDepend::class.java)
        flutterService?.dealNativeRoute(context, schemeString, null)
    }
}
