/*
 * Shows the shops the user can pick after login, on a toolbar page backed by ChooseMerchantVM.
 * onCreate first reads the need_request extra. It then subscribes to the view model's merchant
 * LiveData, so each emission replaces the RecyclerView adapter. Finally it sets up the list and
 * either fills it from UserCenterManager's cached merchantsList or asks the view model to load.
 * Empty and error retries in the LoadLayout reload through the same call. Entry and stay time are
 * logged under the page id from getImageUrl, and onStop goes through a helper that also flushes a
 * pre-draw pass.
 */
package com.ss.android.homed.pm_usercenter.login.choose_merchant

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.bytedance.sysoptimizer.EnterTransitionLancet
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.bean.MerchantsInfo
import com.ss.android.homed.pm_usercenter.login.choose_merchant.adapter.ChooseMerchantAdapter
import com.evsaria.android.uikit.activity.ActivityHelper
import com.evsaria.android.uikit.base.StatusBarUtils
import com.evsaria.android.uikit.base.activity.LoadingActivity
import com.evsaria.android.uikit.view.LoadLayout
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Insert
import me.ele.lancet.base.annotations.TargetClass

class ChooseMerchantAT : LoadingActivity<ChooseMerchantVM>() {
    private var needRequest: Boolean = false
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * This value serves as the page id in the enter-page and stay-time reports below.
     */
    override fun getImageUrl(): String? {
        return "page_shop_choose"
    }

    override fun hasToolBar(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, quickRedirect, false, 55882).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        ActivityHelper.onActivityCreated(this)
        StatusBarUtils.enableLightStatusBar(this)
        getToolBar().applyDefaultStyle()
        // Must run before getElapsedTime, which reads needRequest to decide whether the cached
        // list can be shown.
        readFromPageId()
        readFromActivityKey()
        getElapsedTime()
    }

    private fun readFromPageId() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55884).isSupported) {
            return
        }
        // Defaults to false, so a launch without the extra reuses a non-empty cached list.
        needRequest = intent.getBooleanExtra("need_request", false)
    }

    /**
     * 注册MerchantsInfo数据
     */
    private fun readFromActivityKey() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55880).isSupported) {
            return
        }

        // Every value the view model posts replaces the whole adapter, so a reload rebuilds the
        // list rather than updating single rows.
        this.getViewModel().getMerchants().observe(this, object : Observer<MerchantsInfo> {
            override fun onChanged(merchantsInfo: MerchantsInfo) {
                onMerchantsInfo(merchantsInfo)
            }

            fun onMerchantsInfo(merchantsInfo: MerchantsInfo) {
                if (PatchProxy.proxy(arrayOf<Any>(merchantsInfo), this, quickRedirect, false, 55876).isSupported) {
                    return
                }
                (getViewById(R.id.list) as RecyclerView).setAdapter(ChooseMerchantAdapter(merchantsInfo.list))
            }
        })
    }

    /**
     * 获取接口api数据展示
     */
    private fun getElapsedTime() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55877).isSupported) {
            return
        }
        (getViewById(R.id.list) as RecyclerView).layoutManager = LinearLayoutManager(this)

        getToolBar().setTitle("选择店铺")
        // Both the empty-state retry and the error-state retry call loadMerchants again. The view
        // model's callbacks decide which state follows.
        getLoadLayout().setOnRefreshListener(object : LoadLayout.RetryListener {
            override fun onEmptyRetry() {
                if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55874).isSupported) {
                    return
                }
                getViewModel().loadMerchants()
            }

            override fun onErrorRetry() {
                if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55875).isSupported) {
                    return
                }
                getViewModel().loadMerchants()
            }
        })

        val allMerchant = UserCenterManager.getInstance().merchantsList

        // The cache is bypassed when it is null or empty, or when needRequest is set. For example,
        // three cached merchants with need_request=true still trigger a load, while the same three
        // with the extra absent are shown directly.
        if (allMerchant == null || allMerchant.isEmpty() || needRequest) {
            getViewModel().loadMerchants()
        } else {
            (getViewById(R.id.list) as RecyclerView).setAdapter(ChooseMerchantAdapter(UserCenterManager.getInstance().merchantsList))
        }
    }

    override fun onFirstStart() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 55878).isSupported) {
            return
        }
        super.onFirstStart()
        UserCenterLogHelper.reportEnterPage(getFromPageId(), getImageUrl(), "be_null", null)
    }

    override fun reportStayTime(stayTime: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(stayTime), this, quickRedirect, false, 55879).isSupported) {
            return
        }
        super.reportStayTime(stayTime)
        // stayTime is logged as its decimal string, so 5200 is sent as "5200".
        UserCenterLogHelper.reportStayPageTimed(getFromPageId(), getImageUrl(), stayTime.toString(), "be_null", "be_null", "be_null", "be_null", getActivityImpression())
    }

    /**
     * Each view is looked up once and cached per id. A null result is stored as well, but a later
     * call reads null and searches again, so only views that were found get reused.
     */
    fun getViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(id), this, quickRedirect, false, 55883)
        if (result.isSupported) {
            return result.result as View?
        }

        // The map is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var targetView = viewCache!![id]
        if (targetView == null) {
            targetView = findViewById(id)
            viewCache!![id] = targetView
        }
        return targetView
    }

    override fun getLayoutId(): Int {
        return R.layout.cp_mine_item_merchant_choose
    }

    /**
     * Lets the static helper below reach Activity.onStop, which it cannot call as super itself.
     */
    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * super.onStop is not called here directly. flushPreDrawOnStop reaches it through
     * callSuperOnStop, so dropping this call would skip the framework stop.
     */
    override fun onStop() {
        flushPreDrawOnStop(this)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        // Runs the original onStop, then dispatches a pre-draw pass on the decor view
        @JvmStatic
        @Insert(value = "onStop", mayCreateSuper = true)
        @TargetClass(value = "android.app.Activity", scope = Scope.LEAF)
        fun flushPreDrawOnStop(activity: ChooseMerchantAT) {
            if (PatchProxy.proxy(emptyArray<Any>(), activity, EnterTransitionLancet.changeQuickRedirect, false, 27663).isSupported) {
                return
            }
            // The framework onStop runs first, then the pre-draw pass.
            activity.callSuperOnStop()
            // The pre-draw dispatch runs only when EnterTransitionCrashOptimizer has a context and
            // the device is on Lollipop or later. Any Throwable it raises is swallowed, so onStop
            // still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
                    } catch (e: Throwable) {
                    }
                }
            }
        }
    }
}
