package com.ss.android.homed.pm_app_base.scheme.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler

/**
 * Opens the creator's level page (the link homed://page_task_center of the My tab's creator card, sent
 * with enter_from click_my_level): page_task_center is the level page's own page id (the task
 * centre's is page_post_task_center), handing the link's log params to the screen.
 */
class TaskCenterHandler : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        context ?: return
        val intent = Intent().setClassName(context, "com.ss.android.homed.pm_usercenter.authortask.AuthorLevelActivity")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LogParams.insertToIntent(intent, logParams)
        context.startActivity(intent)
    }
}
