/*
 * Hosts the store list screen. start() checks that the context and all three ids are present,
 * packs the ids and any log params into one bundle, and launches the activity with that bundle as
 * an extra. onCreate reads the bundle back through getBundleExtra and passes it to a new
 * StoreListFragment as its arguments. The fragment goes into the fl_history_lick container.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.storelist.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bytedance.ies.uikit.layout.ContentLayoutHelper
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.storelist.fragment.StoreListFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.StatusBarUtils

class StoreListActivity : BaseActivity<BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.uc_activity_store_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.hideKeyboard(this)
        StatusBarUtils.enableLightStatusBar(this)
        ContentLayoutHelper(this, findViewById(contentViewId), toolBar)
        supportFragmentManager.beginTransaction().also {
            // replace drops any fragment already in the container, so a recreated activity still
            // shows exactly one fragment.
            it.replace(R.id.fl_history_lick, StoreListFragment().also {
                // If the intent has no BUNDLE_EXTRA, arguments is null.
                it.arguments = getBundleExtra(intent, Params.BUNDLE_EXTRA)
            })
        }.commit()
    }

    override fun onStop() {
        super.onStop()
        // Flushes pending pre-draw callbacks while the enter-transition crash optimizer is active.
        if (EnterTransitionCrashOptimizer.getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any Throwable raised here is swallowed, so onStop always completes.
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    companion object {

        /**
         * These keys are used to write the launch bundle; BUNDLE_EXTRA names the intent extra that
         * onCreate reads back.
         */
        private object Params {

            const val BUNDLE_EXTRA = "bundle_extra"

            const val USER_ID = "user_id"

            const val COMPANY_ID = "company_id"

            const val ORG_ID = "organization_id"
        }

        /**
         * Reads a bundle extra and gives it the application class loader, so parcelables inside it can be read.
         */
        @JvmStatic
        fun getBundleExtra(intent: Intent, name: String): Bundle? {
            // This returns null when the extra is missing.
            val bundleExtra = intent.getBundleExtra(name)
            val context = BadParcelableCrashOptimizer.getContext()
            // The class loader is set only when the optimizer has a context; otherwise the bundle
            // is returned as it is.
            if (bundleExtra != null && context != null) {
                bundleExtra.classLoader = context.classLoader
            }
            return bundleExtra
        }

        @JvmStatic
        fun start(context: Context?, userId: String?, companyId: String?, orgId: String?,
                  params: ILogParams?) {
            // The activity is not launched, and nothing is reported, if the context is null or any
            // id is null, empty or only whitespace (for example " ").
            if (null == context || userId.isNullOrBlank() || companyId.isNullOrBlank() || orgId.isNullOrBlank()) {
                return
            }

            val intent = Intent(context, StoreListActivity::class.java)
            Bundle().also {
                it.putString(Params.USER_ID, userId)
                it.putString(Params.COMPANY_ID, companyId)
                it.putString(Params.ORG_ID, orgId)

                // Log params go into the same bundle as the ids, and only when they are non-null.
                params?.let { logParams ->
                    LogParams.insertToBundle(it, logParams)
                }
            }.also {
                intent.putExtra(Params.BUNDLE_EXTRA, it)
            }
            context.startActivity(intent)
        }
    }
}
