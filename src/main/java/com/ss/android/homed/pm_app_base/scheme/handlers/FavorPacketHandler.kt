package com.ss.android.homed.pm_app_base.scheme.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler

/**
 * Opens the user's favourite packets (homed://page_favor_packet_list) or one packet's content
 * (homed://page_favor_packet_content, with the parameters of FavorPacketItem's link, as the
 * extras the content screen reads), handing the link's log params to the screen.
 */
class FavorPacketHandler(private val content: Boolean) : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        context ?: return
        val intent = Intent().setClassName(context, "com.ss.android.homed.pm_usercenter.favorpacket." +
                if (content) "contentlist.FavorContentActivity" else "packetlist.FavorPacketListActivity")
        if (content) {
            intent.putExtra("favorites_id", schemeParams.transformUrl("favorites_id"))
                .putExtra("favorites_name", schemeParams.transformUrl("favorites_name"))
                .putExtra("favorites_from_avatar", schemeParams.transformUrl("from_avatar"))
                .putExtra("favorites_content_type", schemeParams.transformUrl("favorites_content_type"))
                .putExtra("can_rename", schemeParams.transformUrl("can_rename") != "0")
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LogParams.insertToIntent(intent, logParams)
        context.startActivity(intent)
    }
}
