/*
 * Hosts the privacy settings screen by styling the toolbar and status bar after base creation and
 * filling the content container with a PrivacyFragment built from the launching intent's extras.
 */
package com.ss.android.homed.pm_usercenter.privacy

import android.os.Bundle
import com.ss.android.homed.shell.startup.LaunchGate
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils

class PrivacyActivity : BaseActivity<PrivacyViewModel4Activity>() {

    override fun getLayoutId(): Int {
        return R.layout.uc_activity_privacy
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchGate.AppLogger.onActivityCreate()
        super.onCreate(savedInstanceState)
        ActivityHelper.prepare(this)
        StatusBarUtils.enableLightStatusBar(this)
        toolBar.setTitle("隐私设置")
        toolBar.applyDefaultStyle()
        // Extras become the fragment's arguments, where parseArguments reads the log params and
        // the is_from_dialog flag; with no intent or extras the arguments stay null.
        val privacyFragment = PrivacyFragment().apply { arguments = intent?.extras }
        // Replace swaps out whatever fragment fl_content already holds.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, privacyFragment).commit()
    }

    override fun hasToolBar(): Boolean {
        return true
    }

    companion object

}
