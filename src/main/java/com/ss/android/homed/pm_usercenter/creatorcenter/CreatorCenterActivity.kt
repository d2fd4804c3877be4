/*
 * Opens a screen that hosts CreatorCenterFragment and passes it the log parameters and source
 * string that start put into the launching Intent. start writes both values into the Intent.
 * onCreate reads them back into fields through readFromPageId, then copies them into the
 * fragment's argument Bundle under the same KEY_FROM key. readFromPageId has to run before the
 * fragment is built, or the fragment receives null values.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity

class CreatorCenterActivity : LoadingActivity<CreatorCenterActivityViewModel>() {
    companion object {
        private const val KEY_FROM = "key_from"

        @JvmStatic
        fun start(context: Context, from: String?, params: ILogParams?) {
            val intent = Intent(context, CreatorCenterActivity::class.java)
            LogParams.insertToIntent(intent, params)
            intent.putExtra(KEY_FROM, from)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_creator_center

    private var logParams: ILogParams? = null
    private var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.init(this)

        StatusBarUtils.enableLightStatusBar(this)
        readFromPageId()

        val fragment = CreatorCenterFragment().apply {
            arguments = Bundle().apply {
                LogParams.insertToBundle(this, logParams)
                putString(KEY_FROM, from)
            }
        }

        // replace leaves only this fragment in the container, and a new instance is placed there
        // each time onCreate runs.
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerCreatorCenter, fragment)
            .commit()
    }

    private fun readFromPageId() {
        // With no Intent, both fields stay null and are passed to the fragment as null.
        val intent = intent ?: return

        logParams = LogParams.readFromIntent(intent)
        from = intent.getStringExtra(KEY_FROM)
    }
}
