/*
 * Holds a single WaitDiagnosisListFragment, passing the intent extras on as the fragment's
 * arguments and forwarding activity results to it. The static launch builds the intent with log
 * parameters stored in its extras, so they reach the fragment. The page id matches the fragment's
 * own page id.
 */
package com.ss.android.homed.pm_operate.diagnosis.waitdiagnosislist

import com.evsaria.android.uikit.base.StatusBarUtils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
class WaitDiagnosisListActivity : BaseActivity<WaitDiagnosisListViewModel4Activity>() {

    /**
     * Kept only so that activity results can be forwarded; it is set when the fragment is created
     * in onCreate.
     */
    private var fragment: WaitDiagnosisListFragment? = null

    override fun getLayoutId() = R.layout.activity_wait_diagnosis_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)

        // Every onCreate, including recreation, replaces the container with a new fragment and
        // points the reference at it.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container,
            WaitDiagnosisListFragment().also {
                it.arguments = intent?.extras
                this.fragment = it
            }
        ).commit()

    }

    override fun getPageId() = "page_plan_no_diagnosis"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded explicitly so the fragment's handler, which sends the result to its view model
        // and its child list, receives it.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?, params: ILogParams?) {
            context ?: return
            val intent = Intent(context, WaitDiagnosisListActivity::class.java)
            LogParams.insertToIntent(intent, params)
            context.startActivity(intent)
        }
    }
}
