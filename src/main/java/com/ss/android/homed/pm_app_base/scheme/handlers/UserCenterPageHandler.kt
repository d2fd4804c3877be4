package com.ss.android.homed.pm_app_base.scheme.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler

/**
 * Opens the user-centre screens whose page ids the "my" tab's and the creator centre's links name:
 * homed://page_user_info (a user's page), page_modify_user_info (one's profile form),
 * page_related_list / page_fans_list (whom user_id follows / who follows user_id) and page_my_works
 * (one's works), page_creator_center (the creator centre, from the "my" tab's creator card),
 * page_decoration_info (one's house info, from one's home page) and page_feedback
 * (the feedback form, from the rating dialog), the link's parameters becoming the extras each screen reads.
 */
class UserCenterPageHandler(private val page: String) : SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        context ?: return
        val intent = Intent()
        fun screen(name: String) = intent.setClassName(context, "com.ss.android.homed.pm_usercenter.$name")
        fun pass(extra: String, param: String = extra) = intent.putExtra(extra, schemeParams.transformUrl(param))
        when (page) {
            "page_user_info" -> {
                screen("other.view.activity.OtherActivity")
                listOf("user_id", "tab_name", "is_open_my_home", "is_fold_up").forEach { pass(it) }
            }
            "page_modify_user_info" -> screen("modify.ModifyActivity")
            "page_decoration_info" -> screen("decorationinfo.DecorationInfoActivity")
            "page_feedback" -> screen("feedback.FeedbackActivity")
            "page_creator_center" -> screen("creatorcenter.CreatorCenterActivity")
            "page_my_works" -> {
                screen("creatorcenter.works.CreatorWorksActivity")
                pass("KEY_CREATOR_WORKS_ARTICLE_TYPE", "article_type")
                pass("KEY_CREATOR_WORKS_GROUP_ID", "group_id")
            }
            else -> {
                screen("follow.author.FollowListActivity")
                pass("user_id")
                intent.putExtra("launch_target", if (page == "page_fans_list") "launch_target_followed" else "launch_target_following")
            }
        }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LogParams.insertToIntent(intent, logParams)
        context.startActivity(intent)
    }
}
