/*
 * Hosts one ExpertDiagnosisListFragment and passes activity results on to it. onCreate creates the
 * fragment, gives it the launching intent's extras as its arguments and swaps it into the fragment
 * container. It keeps a reference to the fragment for onActivityResult. The Launcher companion's
 * start builds that intent with the log params inserted, which is how the fragment receives them.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist

import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.evsaria.android.uikit.base.BaseActivity
import kotlin.jvm.JvmStatic

class ExpertDiagnosisListActivity : BaseActivity<ExpertDiagnosisListViewModel4Activity>() {


    private var fragment: ExpertDiagnosisListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        val expertDiagnosisListFragment = ExpertDiagnosisListFragment()
        // The extras carry whatever LogParams.insertToIntent added in start, and the fragment
        // reads them back in initLogParams.
        expertDiagnosisListFragment.arguments = this.intent?.extras
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, expertDiagnosisListFragment).commit()
        fragment = expertDiagnosisListFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If onCreate has not yet set fragment, the result is not forwarded.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_expert_diagnosis_list
    }


    companion object Launcher {

        @JvmStatic
        fun start(context: Context?, logParams: ILogParams?) {
            // A null context returns without launching anything.
            if (context == null) {
                return
            }
            val intent = Intent(context, ExpertDiagnosisListActivity::class.java)
            LogParams.insertToIntent(intent, logParams)
            context.startActivity(intent)
        }

    }
}
