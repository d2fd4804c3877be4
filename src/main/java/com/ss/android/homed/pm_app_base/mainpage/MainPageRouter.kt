package com.ss.android.homed.pm_app_base.mainpage

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import com.bytedance.router.RouteBuilder

object MainPageRouter {

    @JvmStatic
    fun openMainPage(context: Context, uri: Uri?) {
        // The uri is passed as a Parcelable extra under "uri", which MainPageActivity reads to
        // open the scheme; null sends no extra.
        if (uri != null) {
            RouteBuilder.buildRoute(context, "//main_page")
                    .withParam("uri", uri as Parcelable)
                    .open()
        } else {
            RouteBuilder.buildRoute(context, "//main_page")
                    .open()
        }
    }
}
