/*
 * Hosts a small login sheet that first shows a loading fragment in root_layout, then swaps in the
 * quick, password or one-key login fragment whenever the view model emits on the matching
 * LiveData. Log params from the launching intent are copied into each fragment's arguments,
 * together with the title extra. A keyboard helper, created once the root view has been laid out,
 * forwards keyboard progress to the view model until the keyboard has fully shown once. Closing
 * the activity calls the view model's login after the base finish.
 */
package com.ss.android.homed.pm_usercenter.loginmini

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.loginmini.loading.OneKeyLoadingFragment
import com.ss.android.homed.pm_usercenter.loginmini.onekey.OneKeyLoginMiniFragment
import com.ss.android.homed.pm_usercenter.loginmini.password.PasswordLoginMiniFragment
import com.ss.android.homed.pm_usercenter.loginmini.quick.QuickLoginMiniFragment
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.utils.UIUtils

import java.io.Serializable

import kotlin.Pair

class LoginMiniActivity : BaseActivity<LoginMiniActivityViewModel>() {

    /**
     * Filled from the launching intent in onCreate and read again each time a fragment is built;
     * stays null when the intent carries none.
     */
    var logParams: ILogParams? = null
    /**
     * Starts true and turns false once the keyboard is fully shown; after that, keyboard progress
     * is no longer forwarded and new fragments receive false.
     */
    var needTitleAnimator: Boolean = true
    /**
     * Assigned only inside the posted runnable, and only when create returns non-null, so
     * onDestroy must check isInitialized.
     */
    private lateinit var mAndroidBug5497Workaround: AndroidBug5497Workaround4LoginMini

    override fun getLayoutId(): Int = R.layout.activity_login_mini

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readFromPageId()
        readFromActivityKey()
        getElapsedTime()
        val curLogParams = logParams
        // Uses the controls name when it is non-empty, otherwise the enter-from value; this is
        // null when there are no log params.
        val enterFrom = curLogParams?.let {
            if (it.getControlsName().isNullOrEmpty()) {
                it.getEnterFrom()
            } else {
                it.getControlsName()
            }
        }
        // The current page is the string from getImageUrl, and the previous page is fromPageId.
        viewModel.registerLoginCallback(
                LogParams.create()
                        .setCurPage(imageUrl)
                        .setPrePage(fromPageId)
                        .setEnterFrom(enterFrom)
        )
    }

    override fun getImpressionScene(): Int = 4

    override fun getImageUrl(): String = "page_login_float_tab"

    private fun readFromPageId() {
        logParams = LogParams.readFromIntent(intent)
    }

    private fun readFromActivityKey() {
        ActivityHelper.prepare(this)
        StatusBarUtils.enableLightStatusBar(this)
        // Touching outside the sheet does not close it.
        this.setFinishOnTouchOutside(false)
        // This placeholder stays until the view model's first emission replaces it.
        replaceFragment(OneKeyLoadingFragment())
        val rootLayout = findViewById<FrameLayout>(R.id.root_layout)
        // Posted so the window and root layout are ready before the navigation bar height is
        // measured.
        rootLayout?.post(object : Runnable {
            override fun run() {
                // v is used twice: as the bottom margin and added to the threshold. For example,
                // with v = 120px and 160dp = 480px, create receives 600.
                val v = UIUtils.getNavigationBarHeight(window)
                // keep the content above the navigation bar
                (findViewById<FrameLayout>(R.id.root_layout))?.also {
                    (findViewById<FrameLayout>(R.id.root_layout))?.layoutParams.let { params ->
                        it.layoutParams = (params as? FrameLayout.LayoutParams)?.also { lp ->
                            lp.bottomMargin = v
                        }
                    }
                }
                // If create returns null, the run returns early and no keyboard listener is ever
                // registered.
                mAndroidBug5497Workaround = AndroidBug5497Workaround4LoginMini.create(this@LoginMiniActivity, true, UIUtils.dpToPx(160) + v) ?: return
                mAndroidBug5497Workaround.addKeyboardStateListener(this@LoginMiniActivity, object : KeyboardProgressListener {
                    override fun onKeyboardProgress(isShowing: Boolean, progress: Float) {
                        if (needTitleAnimator) {
                            viewModel.keyboardStateLiveData.value = Pair(isShowing, progress)
                        }
                        // The first full show turns off forwarding for every later keyboard event.
                        if (isShowing && progress == 1f) {
                            needTitleAnimator = false
                        }
                    }
                })
            }
        })
    }

    private fun getElapsedTime() {
        // Each emission builds a new fragment, and the emitted string is passed as the phone
        // number.
        viewModel.openQuickLoginLiveData.observe(this, Observer {
            val fragment = QuickLoginMiniFragment()
            val args = Bundle()
            LogParams.insertToBundle(args, logParams)
            args.putString("key_phone_number", it)
            args.putBoolean("key_need_title_animator", needTitleAnimator)
            // Falls back to an empty string when the intent has no title.
            args.putString("key_title", intent?.getStringExtra("key_title") ?: "")
            fragment.arguments = args
            replaceFragment(fragment)
        })

        viewModel.passwordLoginLiveData.observe(this, Observer {
            val fragment = PasswordLoginMiniFragment()
            val args = Bundle()
            LogParams.insertToBundle(args, logParams)
            args.putString("key_phone_number", it)
            args.putBoolean("key_need_title_animator", needTitleAnimator)
            args.putString("key_title", intent?.getStringExtra("key_title") ?: "")
            fragment.arguments = args
            replaceFragment(fragment)
        })

        viewModel.oneKeyLoginLiveData.observe(this, Observer {
            // Null emissions are ignored. The pair is split into carrier and phone mask, and this
            // fragment gets no title-animator flag.
            it?.also {
                val (carrier, phoneMask) = it
                val fragment = OneKeyLoginMiniFragment()
                val args = Bundle()
                LogParams.insertToBundle(args, logParams)
                args.putString("key_phone_mask", phoneMask)
                args.putString("key_carrier", carrier)
                args.putString("key_title", intent?.getStringExtra("key_title") ?: "")
                fragment.arguments = args
                replaceFragment(fragment)
            }
        })
    }

    private fun replaceFragment(fragment: Fragment) {
        // Replaces whatever currently sits in root_layout. commit is asynchronous, so the swap
        // happens on a later frame.
        supportFragmentManager.beginTransaction().replace(R.id.root_layout, fragment).commit()
    }

    override fun finish() {
        super.finish()
        // Runs after the base finish on every close path that goes through finish.
        viewModel.login()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::mAndroidBug5497Workaround.isInitialized) {
            mAndroidBug5497Workaround.removeKeyboardStateListener(this)
        }
    }

    companion object {

        @JvmStatic
        fun start(context: Context, logParams: ILogParams?, title: String?) {
            val intent = Intent(context, LoginMiniActivity::class.java)
            // The title is added only when it is non-empty, so fragments then fall back to an
            // empty string.
            intent.putExtra("log_params", logParams as Serializable?)
            if (!title.isNullOrEmpty()) {
                intent.putExtra("key_title", title)
            }
            context.startActivity(intent)
        }
    }
}
