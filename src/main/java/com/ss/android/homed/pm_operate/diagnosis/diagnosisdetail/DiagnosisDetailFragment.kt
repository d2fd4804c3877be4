/*
 * Shows one diagnosis group as a page with a toolbar, a loading layout and a child
 * DiagnosisListFragment whose data comes from the view model's listCallback. onActivityCreated
 * reads group_id and the log params from the arguments, builds the views and the list, and
 * subscribes to the view model. It then shows loading, fills the page log params and hands groupId
 * to the view model. The view model drives the page back through two LiveData: a refresh signal
 * that scrolls the list to the top and reloads it, and a flag that switches the title when the
 * group is the user's own. Page enter and stay events are logged with the argument params combined
 * with the page defaults.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosisdetail

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisBaseLoadingFragment
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListFragment
import com.evsaria.android.uikit.view.LoadLayout

class DiagnosisDetailFragment : DiagnosisBaseLoadingFragment<DiagnosisDetailViewModel4Fragment>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set in addListFragment. Retries, refresh signals and activity results are forwarded to it,
     * and each such call is skipped while it is null.
     */
    var listFragment: DiagnosisListFragment? = null

    private var groupId: String? = null//组id
    private var logParams: ILogParams? = null//arguments中携带的日志参数
    private val defaultLogParams = LogParams.create()//页面通用日志参数

    /**
     * Both retry paths behave the same way: they put the page back into loading and ask the list
     * to fetch again.
     */
    private val refreshListener = object : LoadLayout.RetryListener {
        override fun onErrorRetry() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50236).isSupported) {
                return
            }
            showLoading()
            listFragment?.refresh()
        }

        override fun onEmptyRetry() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50237).isSupported) {
                return
            }
            showLoading()
            listFragment?.refresh()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50250).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // initArguments must run before trackPageView, which copies groupId into the page log
        // params, and before the groupId hand-off at the end.
        initArguments()
        initViews()
        observeViewModel()
        // Loading stays on until the view model's load callbacks call showContent, showEmpty or
        // showError.
        showLoading()
        trackPageView()
        // The loader reads this field only when load runs, so the list's first load must happen
        // after this assignment; with a null or blank id, load returns false and sends no request.
        getViewModel().groupId = groupId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50249).isSupported) {
            return
        }
        // The view model decides whether the result triggers a refresh; the list fragment still
        // receives the raw result as well.
        getViewModel().handleResult(requestCode, resultCode, data)
        listFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50252).isSupported) {
            return
        }
        clearState()
        super.onDestroyView()
    }

    private fun clearState() {

    }

    override fun onPageEnter() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50245).isSupported) {
            return
        }
        // Builds params from the argument params and adds the page defaults filled in
        // trackPageView.
        PmOperateLogger.logEnterPage(LogParams.create(logParams).put(defaultLogParams), getImpressionHelper())
    }

    override fun onPageDuration(stayTime: Long) {
        if (PatchProxy.proxy(arrayOf(stayTime), this, changeQuickRedirect, false, 50246).isSupported) {
            return
        }
        // Builds the same combination as onPageEnter and adds the stay time converted to a string.
        PmOperateLogger.logStayPage(LogParams.create(logParams).put(defaultLogParams).setStayTime(stayTime.toString()), getImpressionHelper())
    }

    override fun getPageId(): String = "page_floor_plan_detail"

    fun isLoadingEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_diagnosis_detail

    private fun initArguments() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50244).isSupported) {
            return
        }
        // A missing key or null arguments leaves groupId null, which later makes the list load
        // return false.
        groupId = arguments?.getString("group_id")
        logParams = LogParams.readFromBundle(arguments)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50240).isSupported) {
            return
        }
        // Sets the default title; the mineLiveData observer replaces it when the first item
        // belongs to the user.
        getToolBar()?.setTitle("户型详情")
        getToolBar()?.setBackVisibility(View.VISIBLE)
        val loadLayout = getLoadLayout()
        loadLayout.setOnRefreshListener(refreshListener)
        addListFragment()
    }

    private fun trackPageView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50251).isSupported) {
            return
        }
        // Fills the shared defaults once: the current page, the page the user came from, and the
        // group id read in initArguments.
        defaultLogParams.setCurPage(pageId).setPrePage(getFromPageId()).setGroupId(groupId)
    }

    private fun observeViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50241).isSupported) {
            return
        }
        // Fires after request 1001 returns RESULT_OK; the list jumps to the top before it reloads.
        getViewModel().refreshLiveData.observe(this, object : Observer<Void> {
            override fun onChanged(v: Void?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50238).isSupported) {
                    return
                }
                listFragment?.scrollToPosition(0)
                listFragment?.refresh()
            }
        })
        getViewModel().mineLiveData.observe(this, object : Observer<Boolean?> {
            override fun onChanged(b: Boolean?) {
                if (PatchProxy.proxy(arrayOf(b), this, changeQuickRedirect, false, 50239).isSupported) {
                    return
                }
                // Only true changes the title; false or null leaves the current title.
                if (b == true) {
                    getToolBar()?.setTitle("我的户型")
                }
            }
        })
    }

    private fun addListFragment() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50247).isSupported) {
            return
        }
        // The list gets this page's id, the same arguments Bundle and the view model's loader, so
        // its loading goes through listCallback.
        val fragment = DiagnosisListFragment.newInstance(getPageId(), 4, arguments, getViewModel().listCallback)
        this.listFragment = fragment
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.layout_content, fragment)
        transaction.commit()
    }
}
