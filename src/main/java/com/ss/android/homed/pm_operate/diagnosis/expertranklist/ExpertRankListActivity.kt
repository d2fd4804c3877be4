/*
 * Hosts the expert rank page as a single fragment. The launcher writes log parameters into the
 * intent, and onCreate hands the intent extras to a new ExpertRankListFragment as its arguments.
 * Activity results that arrive later are forwarded to that fragment.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist

import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bytedance.android.homed.decoration.R
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.diagnosis.expertdiagnosislist.ExpertDiagnosisListViewModel4Activity
import com.evsaria.android.uikit.base.BaseActivity
class ExpertRankListActivity : BaseActivity<ExpertDiagnosisListViewModel4Activity>() {

    private var fragment: ExpertRankListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        StatusBarUtils.enableLightStatusBar(this)
        // A new fragment is created on every onCreate, including after recreation, and replace()
        // swaps out whatever the container already held.
        val fragment = ExpertRankListFragment()
        // The fragment reads its log parameters back from these arguments, so whatever start()
        // wrote into the intent reaches it here.
        fragment.arguments = intent?.extras
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        // Kept only so that onActivityResult has a fragment to forward results to.
        this.fragment = fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_expert_diagnosis_list
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object Launcher {

        @JvmStatic
        fun start(context: Context?, params: ILogParams?) {
            // With a null context nothing is launched.
            context?.let {
                val intent = Intent(it, ExpertRankListActivity::class.java)
                LogParams.insertToIntent(intent, params)
                it.startActivity(intent)
            }
        }
    }
}
