/*
 * Hosts the designer team list screen. onCreate reads the log parameters from the launching
 * intent, uses them to set the toolbar title, and puts a DesignerTeamFragment into the container
 * with those parameters copied into its arguments. readFromPageId must run before the toolbar
 * block, because the title comes from it. onFirstStart and reportStayTime reuse the same logParams
 * object to report an enter-page event and a stay-time event, each tagged with the type and sku_id
 * values taken from those parameters.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.designer.activity

import android.os.Bundle
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.subpage.designer.fragment.DesignerTeamFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

/**
 * 设计师团队页面
 */
class DesignerTeamActivity : BaseActivity<BaseViewModel>() {

    /**
     * Comes from the "title" log parameter. When it is null or empty, the toolbar shows the
     * default text instead.
     */
    private var title: String? = null
    /**
     * Stays null when the activity has no intent. In that case the fragment gets an empty
     * arguments bundle and neither page event is reported.
     */
    private var logParams: ILogParams? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        // Must come before the toolbar setup below, which reads the title field that this call
        // fills in.
        readFromPageId()

        toolBar?.run {
            // The this@ qualifier is needed because inside run, a bare title or setTitle would
            // resolve against the toolbar rather than this activity's field.
            if (this@DesignerTeamActivity.title.isNullOrEmpty()) {
                setTitle("设计团队")
            } else {
                setTitle(this@DesignerTeamActivity.title)
            }
            adjustForStatusBar()
        }

        val fragment = DesignerTeamFragment()
        val bundle = Bundle()
        // Parameters are copied into the bundle only when they were read; otherwise the fragment
        // receives an empty bundle.
        logParams?.run { insertToBundle(bundle) }
        fragment.arguments = bundle
        // replace swaps out whatever fragment the container already holds for the new one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.designer_team_rl_contain, fragment)
            .commit()
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.upc_activity_designer_team
    }


    override fun getPageId(): String {
        return "page_designer_team_list"
    }

    private fun readFromPageId() {
        // Without an intent, both logParams and title stay null.
        val intent = intent ?: return
        logParams = LogParams.readFromIntent(intent)
        title = logParams?.get("title")
        // Marks the source page as the from-page id and the current page as
        // "page_designer_team_list", before any event is built.
        logParams?.run { setPrePage(getFromPageId()).setCurPage(getPageId()) }
    }

    override fun onFirstStart() {
        // Does nothing when logParams is null. Otherwise it sets both pages again, copies type and
        // sku_id into the extra params, and marks the event as enter-page. The let block then
        // passes the same params object, not the chain's result, to the reporter.
        logParams?.run {
            setCurPage(getPageId())
                .setPrePage(getFromPageId())
                .addExtraParams("type", get("type"))
                .addExtraParams("sku_id", get("sku_id"))
                .eventEnterPage()
                .let {
                    UserCenterLogHelper.reportEventParams(this, activityImpression)
                }
        }
    }

    /**
     * stayTime is sent as a string. The other fields are set the same way as in onFirstStart, but
     * the event is marked as stay-page.
     */
    override fun reportStayTime(stayTime: Long) {
        logParams?.run {
            setCurPage(getPageId())
                .setStayTime(stayTime.toString())
                .setPrePage(getFromPageId())
                .addExtraParams("type", get("type"))
                .addExtraParams("sku_id", get("sku_id"))
                .eventStayPagePageId()
                .let {
                    UserCenterLogHelper.reportEventParams(this, activityImpression)
                }
        }
    }

    companion object
}
