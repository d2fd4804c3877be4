/*
 * Opens a user's home page and picks which fragment to show once the user's type is known. The
 * companion launchers pack the user id, the tab, my-home and fold flags, the source, and the log
 * and ad params into intent extras. onCreate reads them back, observes the view model's user-type
 * LiveData and asks it to fetch the type. Each type value that arrives builds a brand business,
 * normal business or general fragment, copies the extras into its arguments and swaps it into the
 * content frame. The retry hook repeats the same fetch.
 */
package com.ss.android.homed.pm_usercenter.other.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.ad.getParamsFromIntent
import com.ss.android.homed.pi_basemodel.ad.putParamsToBundle
import com.ss.android.homed.pi_basemodel.ad.putParamsToIntent
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.logevent.IdProvider
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.model.UserTypeHelper
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.BrandBusinessHomeFragment
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.NormalBusinessHomeFragment
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.OtherFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity
import com.evsaria.android.uikit.view.LoadLayout

class OtherActivity : LoadingActivity<OtherViewModel4Activity>(), LoadLayout.RetryListener {
    private var userId: String? = null
    // Held here because the activity keeps its key provider only weakly.
    private val userKeyProvider = IdProvider { userId }
    /**
     * These three are passed on only to OtherFragment. They stay as the raw strings read from the
     * intent, and each is null when its extra is missing.
     */
    private var tabName: String? = null
    private var openMyHome: String? = null
    private var foldUp: String? = null
    private var logParams: ILogParams? = null
    private var adLogParams: IADLogParams? = null

    companion object {

        @JvmStatic
        fun start(context: Context?, userId: String?, logParams: ILogParams?) {
            // Uses launch's defaults, so no ad params or source are set. Example: start(ctx, "42",
            // p) sends user_id "42" with tab_name, is_open_my_home and is_fold_up all "0".
            launch(context, userId, logParams)
        }

        @JvmStatic
        fun startWithExtras(context: Context?, userId: String?, logParams: ILogParams?, foldUp: String?, tabName: String?, openMyHome: String?, adLogParams: IADLogParams?) {
            // Passes every flag explicitly, so a null given here reaches the intent as null rather
            // than as the "0" default.
            launch(context, userId, logParams, foldUp, tabName, openMyHome, adLogParams)
        }

        // Fold, tab and my-home flags fall back to "0" when not given
        @JvmStatic
        fun launch(
            context: Context?,
            userId: String?,
            logParams: ILogParams?,
            foldUp: String? = "0",
            tabName: String? = "0",
            openMyHome: String? = "0",
            adLogParams: IADLogParams? = null,
            from: String? = null
        ) {
            // Without a context no intent can be built or started, so the call does nothing.
            if (context == null) {
                return
            }
            Intent(context, OtherActivity::class.java).apply {
                putExtra("user_id", userId)
                putExtra("tab_name", tabName)
                putExtra("is_open_my_home", openMyHome)
                putExtra("is_fold_up", foldUp)
                putExtra("from", from)
                LogParams.insertToIntent(this, logParams)
                // Ad params are written only when given, and readFromActivityKey reads them back
                // with getParamsFromIntent.
                adLogParams?.also {
                    it.putParamsToIntent(this)
                }
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.initActivity(this)
        StatusBarUtils.enableLightStatusBar(this)
        // Must run before fetchUserType below, which would otherwise receive a null user id.
        readFromActivityKey()
        // Despite its name, this only registers the activity as the load layout's listener, and
        // the activity's onEmptyRetry repeats the fetch.
        getElapsedTime()
        bindViewModel()
        viewModel?.fetchUserType(userId)
    }

    private fun readFromActivityKey() {
        intent?.also {
            userId = it.getStringExtra("user_id")
            tabName = it.getStringExtra("tab_name")
            openMyHome = it.getStringExtra("is_open_my_home")
            foldUp = it.getStringExtra("is_fold_up")
            logParams = LogParams.readFromIntent(it)
            adLogParams = it.getParamsFromIntent()
            // Registered only when an intent exists. The provider reads userId each time it is
            // called, so it reports the id just read.
            setActivityKeyProvider(userKeyProvider)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.other_activity_other
    }

    private fun getElapsedTime() {
        loadLayout?.apply {
            setOnRefreshListener(this@OtherActivity)
        }
    }

    private fun bindViewModel() {
        viewModel?.apply {
            mNotifyUserType?.observe(this@OtherActivity, object : Observer<Int> {
                override fun onChanged(o: Int?) {
                    replaceFragment(o)
                }

                // Shows the home page fragment that matches the user type
                private fun replaceFragment(userType: Int?) {
                    // when (true) takes the first checker that matches, so a type that passes both
                    // business checks gets the brand fragment. Any other type falls through to
                    // OtherFragment.
                    val replaceFragment = when (true) {
                        UserTypeHelper.CompanyTypeChecker.isBrandBusiness(userType) -> {
                            BrandBusinessHomeFragment().apply {
                                arguments = Bundle().apply {
                                    putString("user_id", userId)
                                    LogParams.insertToBundle(this, logParams)
                                    adLogParams?.also {
                                        it.putParamsToBundle(this)
                                    }
                                }
                            }
                        }
                        UserTypeHelper.CompanyTypeChecker.isNormalBusiness(userType) -> {
                            NormalBusinessHomeFragment().apply {
                                arguments = Bundle().apply {
                                    putString("user_id", userId)
                                    LogParams.insertToBundle(this, logParams)
                                    adLogParams?.also {
                                        it.putParamsToBundle(this)
                                    }
                                }
                            }
                        }
                        else -> {
                            OtherFragment().apply {
                                arguments = Bundle().apply {
                                    putString("user_id", userId)
                                    // Only this fragment receives the tab, my-home and fold flags
                                    // and the fake-designer result.
                                    putString("tab_name", tabName)
                                    putString("is_open_my_home", openMyHome)
                                    putString("is_fold_up", foldUp)
                                    putBoolean("is_fake_designer", UserTypeHelper.CompanyTypeChecker.isFakeDesigner(userType))
                                    putBoolean("is_hide_tab", UserTypeHelper.CompanyTypeChecker.isFakeDesigner(userType))
                                    LogParams.insertToBundle(this, logParams)
                                    adLogParams?.also {
                                        it.putParamsToBundle(this)
                                    }
                                }
                            }
                        }
                    }
                    // Each new user type value builds a fresh fragment and replaces whatever
                    // content_frame holds. A retry that delivers a type therefore swaps the page
                    // instead of stacking a second one.
                    supportFragmentManager.beginTransaction().replace(R.id.content_frame, replaceFragment).commit()
                }
            })
        }
    }

    /**
     * Fetches again with the id taken from the intent. The result comes back through the same
     * observer and replaces the fragment.
     */
    override fun onEmptyRetry() {
        viewModel?.fetchUserType(userId)
    }
}
