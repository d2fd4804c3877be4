/*
 * Shows ChooseSignedStateFragment in a full-width activity window pinned to the bottom of the
 * screen. launch adds the log parameters to the caller's bundle and sends it as the
 * "bundle_params" extra. onCreate reads that extra back and passes it to the fragment as its
 * arguments.
 */
package com.ss.android.homed.pm_app_base.advisoryinfobutton

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.R
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

class ChooseSignedStateActivity : BaseActivity<BaseViewModel>() {

    companion object {
        fun launch(context: Context?, bundle: Bundle?, logParams: ILogParams?) {
            context?.let {
                // A null context or a null bundle cancels the launch, because the log parameters
                // and the fragment arguments both travel in the bundle.
                if (bundle == null) return
                val intent = Intent(it, ChooseSignedStateActivity::class.java)
                logParams?.insertToBundle(bundle)
                intent.putExtra("bundle_params", bundle)
                it.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.enableLightStatusBar(this)

        // Show as a bottom sheet spanning the full width
        window.attributes.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.gravity = Gravity.BOTTOM
        }

        // replace swaps out any fragment that super.onCreate restored, so the container holds only
        // one fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_fragment_container_activity_choose_signed_state, ChooseSignedStateFragment().apply {
                arguments = intent.getBundleExtra("bundle_params")
            })
            .commit()
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_signed_state

    override fun getImpressionScene(): Int = 4
}
