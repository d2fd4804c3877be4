package com.ss.android.homed.pm_app_base.mainpage

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.android.homed.decoration.bi_decoration.IConfigService
import com.bytedance.android.homed.decoration.bi_decoration.IMainService
import com.bytedance.android.homed.decoration.bi_decoration.IMessageService
import com.bytedance.android.homed.decoration.bi_decoration.IMineService
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.router.RouteBuilder
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.flutter_api.IFlutterDepend
import com.ss.android.homed.depend.core.DependManager
import com.ss.android.homed.pi_basemodel.IAccount
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pi_basemodel.intent.IPageIdGetter
import com.ss.android.homed.pi_basemodel.account.AccountObserver
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback
import com.ss.android.homed.pi_basemodel.input.InputBar
import com.ss.android.homed.pi_usercenter.login.SimpleLoginListener
import com.ss.android.homed.pm_app_base.AppLogReporter
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.pm_app_base.tip.BottomTipPopupWindow
import com.ss.android.homed.pm_app_base.app.MainHelper
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry
import com.ss.android.homed.pm_app_base.view.DecorateMainTabBottomView
import com.ss.android.homed.shell.startup.LaunchGate
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.BaseActivity
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.view.viewpager.PageVisibility
import com.evsaria.android.utils.common.OnceFlags
import com.evsaria.android.utils.constants.ConstantsHM
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass
import org.json.JSONObject
import java.io.Serializable

/**
 * Main screen with four bottom tabs, each backed by a lazily created fragment that is added once
 * and then shown or hidden rather than replaced.
 */
class MainPageActivity : BaseActivity<MainPageViewModel>(), InputBar.Callback2,
    DecorateMainTabBottomView.OnItemSelectedListener {

    private var tipHelper: BottomTipPopupWindow? = null
    private val accountListener = AccountListener()
    /**
     * Unread counts may arrive off the main thread, so the badge update is posted to the UI
     * thread.
     */
    private val unReadCallback = object : IndexCallback {
        override fun onIndex(index: Int) {
            runOnUiThread {
                (getCachedView(R.id.view_bottom) as DecorateMainTabBottomView?)?.setUnreadMessageCount(index)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pm_app_base_activity_main_page
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Caches findViewById results by id; a null lookup is stored too but retried on the next call
     * because the null check treats it as a miss.
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    private var defaultTab = 0
    private var mCurrentFragment: Fragment? = null

    // four Fragments
    private var mainFragment: Fragment? = null
    private var flutterFragment: Fragment? = null
    private var messageFragment: Fragment? = null
    private var mineFragment: Fragment? = null

    private val tabExtraKey = "tab"
    private val flutterTabIndex = 1
    @JvmField
    val accountTabIndex = 2
    private val menuTabIndex = 3
    private val mainTag = "main"
    @JvmField
    val flutterTag = "flutter"
    private val messageTag = "message"
    private val mineTag = "mine"
    private val bottomTipKey = "main_bottom_tip_flutter"
    private var currentTab = defaultTab
    /**
     * Starts true so the first Flutter tab visit does not send a select notification; any other
     * tab clears it so the next return to Flutter reports the page it came from.
     */
    private var pendingPageId = true
    override fun onCreate(bundle: Bundle?) {
        // Must run before super.onCreate so the launch gate sees the main page before the base
        // activity sets up the layout.
        LaunchGate.open()
        super.onCreate(bundle)
        readFromActivityKey()
        getElapsedTime()
        MainHelper.INSTANCE.onMainActivityCreate(this)
        // Selecting the tab from the intent relies on the bottom view listener already set in
        // getElapsedTime, so this must follow it.
        readFromPageId()
        var service = ServiceLocator.getUserCenterService()
        if (service != null) {
            service.init(this)
        }
        if (service != null) {
            service.addLoginStateListener(accountListener)
            if (service.isLoggedIn) {
                accountListener.onLoggedIn()
            }
        }
        handleSchemeUri()
    }

    override fun onResume() {
        super.onResume()
        var service = ServiceManager.getService(IMessageService::class.java)
        service?.addUnReadCountCallback(unReadCallback)
    }

    override fun onPause() {
        super.onPause()
        var service = ServiceManager.getService(IMessageService::class.java)
        service?.removeUnReadCountCallback(unReadCallback)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so readFromPageId and handleSchemeUri read the new extras,
        // not the launch ones.
        setIntent(intent)
        readFromPageId()
        handleSchemeUri()
    }

    override fun onStop() {
        // super.onStop is not called here; dispatchPreDraw calls it through callSuperOnStop first.
        dispatchPreDraw(this)
    }

    private fun readFromPageId() {
        // Missing "tab" extra falls back to the main tab at index 0.
        currentTab = intent.getIntExtra(tabExtraKey, defaultTab)
        val homeTab = getCachedView(R.id.view_bottom)
        (homeTab as DecorateMainTabBottomView).selectTab(currentTab)
    }

    private fun readFromActivityKey() {
        ActivityHelper.init(this)
        StatusBarUtils.enableLightStatusBar(this)
    }

    private fun getElapsedTime() {
        initJoinPointFactory()
        bindViewModel()
    }

    private fun bindViewModel() {
        tipHelper = BottomTipPopupWindow(this)
        tipHelper?.setCallback(this)
        val homeTab = getCachedView(R.id.view_bottom) as DecorateMainTabBottomView
        // The tip is delayed 500 ms so the bottom view is laid out before the popup anchors to it.
        homeTab.postDelayed(object : Runnable {
            override fun run() {
                showBottomTip()
            }
        }, 500)
    }

    private fun initJoinPointFactory() {
        val tabView = getCachedView(R.id.view_bottom)
        (tabView as DecorateMainTabBottomView).setOnItemSelected(this)
    }

    /**
     * Returning true blocks the switch to the account tab while logged out; the tab is selected
     * again only after a successful login.
     */
    override fun onTabSelectIntercept(tab: Int): Boolean {
        if (tab == accountTabIndex) {
            var service = ServiceLocator.getUserCenterService()
            if (service != null && !service.isLoggedIn()) {
                var service = ServiceLocator.getUserCenterService()
                service?.loginWithCallback(
                    (getCachedView(R.id.view_bottom) as DecorateMainTabBottomView).context,
                    null,
                    object : SimpleLoginListener() {
                        override fun onLoginSuccess() {
                            (getCachedView(R.id.view_bottom) as DecorateMainTabBottomView).selectTab(accountTabIndex)
                        }
                    }
                )
                return true
            }
        }
        return false
    }

    override fun onItemSelected(index: Int, clickEvent: Boolean, isSelected: Boolean) {
        var configService = ServiceManager.getService(IConfigService::class.java)
        configService?.setFlutterPageTabFocus(index == flutterTabIndex)
        // Also runs for reselecting other tabs, so pendingPageId is false whenever Flutter is
        // entered from elsewhere.
        if (index != flutterTabIndex) {
            pendingPageId = false
        }
        when {
            index == defaultTab -> {
                showMainTab()
            }
            index == flutterTabIndex -> {
                showFlutterTab()
            }
            // Index 2 is named accountTabIndex but shows the message fragment.
            index == accountTabIndex -> {
                showMessageTab()
            }
            index == menuTabIndex -> {
                showMineTab()
            }
        }
        if (clickEvent) {
            AppLogReporter.sendLogParams(
                LogParamsUtils.wrapLogParams().eventClickEvent()
                    .setCurPage("page_main_menu")
                    .setPrePage("be_null")
                    .setSubId("bottom_menu")
                    .setControlsName("main_menu_tab")
                    .setControlsId(
                        (getCachedView(R.id.view_bottom) as DecorateMainTabBottomView?)?.getTabName(
                            index
                        )
                    )
                    .setEnterFrom("be_null"),
                null
            )
        }
    }

    private fun showMineTab() {
        if (mineFragment == null) {
            var service = ServiceManager.getService(IMineService::class.java)
            mineFragment = service?.createMineFragment()
        }
        switchFragment(mineFragment, mineTag)
    }

    override fun onItemReselected(tab: Int) {
        if (tab == flutterTabIndex) {
            sendPullRefresh()
        }
    }

    private fun sendPullRefresh() {
        var service = DependManager.getDepend(IFlutterDepend::class.java)
        service?.invokeCommonChannel(
            "DecorationFlutterBusiness",
            "onHomePullRefresh",
            HashMap<String, Any>()
        )
    }

    private fun showMainTab() {
        if (mainFragment == null) {
            var service = ServiceManager.getService(IMainService::class.java)
            mainFragment = service?.createMainFragment()
        }
        switchFragment(mainFragment, mainTag)
    }

    private fun showFlutterTab() {
        var service = DependManager.getDepend(IFlutterDepend::class.java)
        service?.let {
            val current = mCurrentFragment
            // Notifies only when the Flutter fragment already exists and the tab being left can
            // report a page id; on first creation the report params carry the entry info instead.
            if (flutterFragment != null && current is IPageIdGetter && !pendingPageId) {
                notifyFlutterTabSelected(current.pageId)
                pendingPageId = true
            }
            // Report params are read from the launch intent only once, when the Flutter fragment
            // is first built; later intents do not change them.
            if (flutterFragment == null) {
                val params = HashMap<String, Any>()
                // 通过Native向Flutter传递的埋点参数
                val reportParams = JSONObject()
                val enterFrom: String? = intent.getStringExtra("enter_from")
                val prePage: String? = intent.getStringExtra("pre_page")
                if (!TextUtils.isEmpty(enterFrom)) {
                    reportParams.put("enter_from", enterFrom)
                } else {
                    // An empty or missing enter_from is sent as "be_null", while an empty pre_page
                    // is left out entirely.
                    reportParams.put("enter_from", "be_null")
                }
                if (!TextUtils.isEmpty(prePage)) {
                    reportParams.put("pre_page", prePage)
                }
                val reportParamsStr = reportParams.toString()
                params["report_params"] = reportParamsStr

                // Flutter需要依赖原生的距离顶部的statusBar的高度
                params["android_top_height"] = DimenUtils.getStatusBarHeight(this)
                flutterFragment = it.createFlutterFragment(
                    this,
                    "DecorationFlutterBusiness",
                    "/home_page",
                    params as Serializable,
                    "DecorationFlutterBusiness"
                )
            }
            switchFragment(flutterFragment, flutterTag)
            // Visiting the Flutter tab dismisses the migration tip and marks it as seen for good.
            hideTip(flutterTag)
        }
    }

    private fun notifyFlutterTabSelected(pageId: String) {
        val service = DependManager.getDepend(IFlutterDepend::class.java)
        service?.let {
            val map = HashMap<String, Any>()
            map["pre_page"] = pageId
            map["enter_from"] = "bottom_module\$main_menu_tab"
            it.invokeCommonChannel(
                "DecorationFlutterBusiness",
                "onFlutterSelectMainTab",
                map
            )
        }
    }

    private fun showMessageTab() {
        if (messageFragment == null) {
            messageFragment =
                    ServiceManager.getService(IMessageService::class.java)?.createMessageFragment()
                        ?.apply {
                            messageFragment = this
                        }
        }
        switchFragment(messageFragment, messageTag)
    }

    @Synchronized
    private fun switchFragment(fragment: Fragment?, tag: String) {
        // A null fragment, e.g. when a service is unavailable, or the already current one leaves
        // the screen unchanged.
        if (fragment != null && fragment != mCurrentFragment) {
            val currentFrag = mCurrentFragment
            val transaction = supportFragmentManager.beginTransaction()
            if (!fragment.isAdded) {
                transaction.add(R.id.container, fragment, tag)
            } else if (fragment.isHidden) {
                transaction.show(fragment)
            }
            currentFrag?.let {
                transaction.hide(it)
                if (it is PageVisibility) {
                    it.onPageExit()
                }
            }
            // Leaving the Flutter tab resets the from-page id to the native main page.
            if (currentFrag?.tag == flutterTag) {
                setFromPageId("page_main")
            }
            // Allows state loss so tab switches after onSaveInstanceState do not throw; the switch
            // may then be lost on restore.
            transaction.commitAllowingStateLoss()
            mCurrentFragment = fragment
            if (mCurrentFragment is PageVisibility) {
                (mCurrentFragment as PageVisibility).onBecomeVisible()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Global main helper teardown happens only on a real finish, not on a configuration
        // change.
        if (isFinishing) {
            MainHelper.INSTANCE.onDestroy()
        }
        val service = ServiceLocator.getUserCenterService()
        service?.removeLoginStateListener(accountListener)
    }

    override fun onBackPressed() {
        MainHelper.INSTANCE.onBackPressed()
    }

    class AccountListener : AccountObserver {
        override fun onLoggedIn() {
            ServiceLocator.getIMService()?.login()
        }

        override fun onLoggedOut() {
            ServiceLocator.getIMService()?.logout()
        }

        override fun onAccountChanged(account: IAccount) {
        }
    }

    private fun handleSchemeUri() {
        val mIntent = intent
        if (mIntent != null) {
            val uri: Uri? = mIntent.getParcelableExtra("uri")
            uri?.let {
                SchemeEntry.open(this, it)
            }
        }
    }

    override fun onShake() {
        if (ConstantsHM.DEBUG) {
            RouteBuilder.buildRoute(baseContext, "//project").open()
        }
    }

    override fun onClick2(key: String?, closeBtn: View?) {
        OnceFlags.setOnceFlag(bottomTipKey, false)
    }

    private fun showBottomTip() {
        // The flag stays true until the tip is closed, hidden or the Flutter tab is visited, so
        // the tip shows at most until then.
        if (OnceFlags.getOnceFlag(bottomTipKey)) {
            val homeTab = (getCachedView(R.id.view_bottom) as DecorateMainTabBottomView).findViewById<View>(
                R.id.home_main_view)
            showTip(
                flutterTag,
                homeTab,
                "装修进度已迁至【新家】频道\n点击查看",
                false
            )
            (getCachedView(R.id.view_bottom) as DecorateMainTabBottomView).postDelayed(object : Runnable {
                override fun run() {
                    hideTip(flutterTag)
                }
            }, 5000)
        } else {
            hideTip(flutterTag)
        }
    }

    private fun showTip(
        key: String?,
        anchorView: View?,
        content: String?,
        hasCloseBtn: Boolean
    ) {
        tipHelper?.show(key, anchorView, content, hasCloseBtn)
    }

    private fun hideTip(key: String?) {
        tipHelper?.setHint(key)
        // Any dismissal, even with no tip showing, permanently disables the tip.
        OnceFlags.setOnceFlag(bottomTipKey, false)
    }

    /**
     * Lets the woven onStop reach Activity.onStop, which the override itself skips.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    companion object {
        // Woven into onStop: runs the real onStop, then flushes pending pre-draw callbacks
        @JvmStatic
        @Insert(mayCreateSuper = true, value = "onStop")
        @TargetClass(scope = Scope.LEAF, value = "android.app.Activity")
        fun dispatchPreDraw(activity: MainPageActivity) {
            activity.callSuperOnStop()
            // Without an optimizer context the pre-draw flush is skipped; onStop has already run.
            if (EnterTransitionCrashOptimizer.getContext() == null) {
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Errors from the pre-draw flush are swallowed so stopping the activity never
                    // fails because of it.
                    activity.window.decorView
                        .viewTreeObserver
                        .dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }
}
