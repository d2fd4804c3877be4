package com.ss.android.homed.pm_app_base.scheme.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.report.ReportActivity
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler

/**
 * Opens the report page that the share sheet's report action links to (homed://page_report_bad),
 * the link's report_type, group_id and user_id becoming the extras ReportActivity reads.
 */
class ReportPageHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        context ?: return
        val intent = Intent(context, ReportActivity::class.java)
        listOf("report_type", "group_id", "user_id").forEach { intent.putExtra(it, schemeParams.transformUrl(it)) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LogParams.insertToIntent(intent, logParams)
        context.startActivity(intent)
    }
}
