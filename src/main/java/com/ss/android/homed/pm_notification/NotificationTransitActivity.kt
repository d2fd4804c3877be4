/*
 * Opens the action URL of a notification and then closes itself. It reads a NotificationItem from
 * the launching intent, and when the launch source is 2 it logs a click and marks where the launch
 * came from. It attaches the log params to the URL, then starts an Intent whose only content is
 * the parsed URI. onStop runs through hookOnStop, which first calls the real Activity.onStop via
 * callSuperOnStop and then may dispatch pre-draw on the decor view.
 */
package com.ss.android.homed.pm_notification

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_notification.bean.NotificationItem
import com.evsaria.android.uikit.base.activity.AbsActivity
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class NotificationTransitActivity : AbsActivity() {

    companion object {

        // After stopping, flushes pending pre-draw listeners while the crash optimizer is active
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        @JvmStatic
        fun hookOnStop(activity: NotificationTransitActivity) {
            // Super's onStop must run first, because this override does not call it directly.
            activity.callSuperOnStop()

            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // The flush runs only when the optimizer has a context and the API level is 21 or
                // higher. Any error from it is swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var notificationParam: NotificationItem? = null
        try {
            // The safe cast returns null when the extra is missing or of another type, and the
            // activity then finishes at once.
            notificationParam = intent.getSerializableExtra("notification_params") as? NotificationItem?
            val fromType = intent.getIntExtra("from_params", -1)
            if (notificationParam == null) {
                finish()
                return
            }

            // When the URL is blank, nothing is launched, but the activity still finishes below.
            if (!notificationParam.actionUrl.isNullOrBlank()) {
                // This can be null when the intent carries no log params. In that case no params
                // are added to the URL unless source 2 wraps a new set.
                var log :ILogParams ? = LogParams.readFromIntent(intent)
                if(fromType == 2){
                    NotificationLogHelper.logEvent(LogParamsUtils.wrapLogParams()
                            .setCurPage("page_push_in_app")
                            .setSubId("im_remind")
                            .setControlsName("btn_message_push")
                            .setCategoryName("im_message")
                            .setPosition("above")
                            .addExtraParams("is_strong_reminder", if(notificationParam.isStrongNotice)"1" else "0")
                            .eventClickEvent())
                    log = LogParamsUtils.wrapLogParams(log)
                            .setEnterFrom("im_remind\$btn_message_push")
                            .setPrePage("page_push_in_app")
                }

                if(log != null){
                    log.addToUrl(notificationParam.actionUrl)
                }
                // The intent has no explicit action or target; it relies on the URI data alone.
                val intent = Intent()
                intent.data = Uri.parse(notificationParam.actionUrl)
                startActivity(intent)
            }
        } catch (ex: Exception) {
            // Failures, including parse or launch errors, are only printed, so the activity still
            // finishes.
            ex.printStackTrace()
        }
        finish()
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * The override hands off to hookOnStop, which is where super.onStop is called.
     */
    override fun onStop() {
        hookOnStop(this)
    }
}
