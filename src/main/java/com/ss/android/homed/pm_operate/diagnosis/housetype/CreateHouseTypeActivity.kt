/*
 * Hosts one CreateHouseTypeFragment in layout_content and routes back presses and activity results
 * to it. onCreate creates the fragment, gives it the launching intent's extras as arguments and
 * commits a replace. Later back presses go to the fragment first, and the default finish runs only
 * when the fragment declines.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype

import com.evsaria.android.uikit.activity.ActivityHelper

import android.content.Intent
import android.os.Bundle
import com.bytedance.android.homed.decoration.R
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import kotlin.LazyThreadSafetyMode

class CreateHouseTypeActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_with_one_fragment
    }

    /**
     * Created on first use; LazyThreadSafetyMode.NONE adds no locking, so it relies on being
     * reached only from a single thread.
     */
    private val mCreateHouseTypeFragment: CreateHouseTypeFragment by lazy(LazyThreadSafetyMode.NONE) {
        CreateHouseTypeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)
        StatusBarUtils.enableLightStatusBar(this)

        supportFragmentManager.beginTransaction()
                .replace(R.id.layout_content, getCreateHouseTypeFragment().apply {
                    // The fragment gets the intent's extras Bundle directly, which is null when
                    // the intent carries no extras.
                    arguments = intent?.extras
                }).commit()
    }

    override fun onBackPressed() {
        // A true return means the fragment handled the press, so the activity stays open.
        if (getCreateHouseTypeFragment().handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results delivered to the activity are forwarded to the fragment after the base handling
        // runs.
        getCreateHouseTypeFragment().onActivityResult(requestCode, resultCode, data)
    }

    fun getPageType(): Int {
        return 4
    }

    private fun getCreateHouseTypeFragment(): CreateHouseTypeFragment {
        return mCreateHouseTypeFragment
    }
}
