/*
 * Shows the user's diagnosis list inside a loading frame. onActivityCreated reads log params from
 * the arguments, sets the toolbar title and the retry listener, embeds a DiagnosisListFragment in
 * layout_content with the view model's loader, shows loading, and asks the view model to refresh
 * the diagnosis state. The list fragment receives activity results and retry refreshes, while the
 * loader's callbacks in DiagnosisMyViewModel4Fragment switch the frame between content, empty and
 * error. Page enter and stay events merge logParams with baseLogParams.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosismy

import android.content.Intent
import android.os.Bundle
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_operate.PmOperateLogger
import com.ss.android.homed.pm_operate.diagnosis.DiagnosisBaseLoadingFragment
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.DiagnosisListFragment
import com.evsaria.android.uikit.view.LoadLayout

class DiagnosisMyFragment : DiagnosisBaseLoadingFragment<DiagnosisMyViewModel4Fragment>() {

    /**
     * Filled by initLogParams from the arguments. It is null before onActivityCreated runs.
     */
    private var logParams: ILogParams? = null
    /**
     * Given the current and previous page ids by initPageLog, then put over logParams in every
     * page log.
     */
    private val baseLogParams: ILogParams = LogParams.create()

    override fun getPageId(): String {
        return "page_my_floor_plan"
    }

    fun isPullRefreshEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_diagnosis_my
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50395).isSupported) {
            return
        }

        super.onActivityCreated(savedInstanceState)
        // Log params are read before the list fragment is created. The list fragment is committed
        // before loading is shown, and its loader later replaces loading with content, empty or
        // error.
        initLogParams()
        initViews()
        showLoading()
        initPageLog()

        val viewModel = getViewModel()
        viewModel.refreshDiagnosisStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.proxy(arrayOf(requestCode, resultCode, data), this, changeQuickRedirect, false, 50394).isSupported) {
            return
        }

        // super is not called here, so results go only to the list fragment. Nothing happens while
        // listFragment is still null.
        listFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50397).isSupported) {
            return
        }

        onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Both retry paths behave the same way: show loading, then ask the list fragment to reload
     * through the view model's loader.
     */
    private val refreshListener: LoadLayout.RetryListener = object : LoadLayout.RetryListener {

        override fun onEmptyRetry() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50385).isSupported) {
                return
            }

            showLoading()
            // listFragment is declared below this listener but is read only when a retry fires, so
            // by then it holds the fragment set in initListFragment.
            listFragment?.refresh()
        }

        override fun onErrorRetry() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50386).isSupported) {
                return
            }

            showLoading()
            listFragment?.refresh()
        }
    }

    /**
     * Set by initListFragment. Before that, forwarded results and retries reach nothing.
     */
    private var listFragment: DiagnosisListFragment? = null

    private fun initLogParams() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50387).isSupported) {
            return
        }

        // Reads the params that DiagnosisMyActivity.start put into the intent extras, which arrive
        // here as arguments.
        logParams = LogParams.readFromBundle(arguments)
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50388).isSupported) {
            return
        }

        getToolBar()?.setTitle("我的户型")
        // Empty and error retries from the loading frame go to refreshListener.
        getLoadLayout().setOnRefreshListener(refreshListener)

        initListFragment()
    }

    private fun initPageLog() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50396).isSupported) {
            return
        }

        // Records this page's id and the from page id, which onPageEnter and onPageDuration later
        // read.
        baseLogParams.setCurPage(getPageId()).setPrePage(getFromPageId())
    }

    private fun initListFragment() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50392).isSupported) {
            return
        }

        // The list fragment gets this page's id, the same arguments, and the view model's loader,
        // so every list load goes through diagnosisCallback.
        val fragment = DiagnosisListFragment.newInstance(getPageId(), 5, arguments, getViewModel().getDiagnosisCallback())
        this.listFragment = fragment

        // The child fragment manager ties the list fragment's lifecycle to this fragment.
        childFragmentManager.beginTransaction().replace(R.id.layout_content, fragment).commit()
    }

    override fun onPageEnter() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50389).isSupported) {
            return
        }

        // A new LogParams is built from logParams with baseLogParams put on top of it.
        PmOperateLogger.logEnterPage(LogParams.create(logParams).put(baseLogParams), getImpressionHelper())
    }

    override fun onPageDuration(duration: Long) {
        if (PatchProxy.proxy(arrayOf(duration), this, changeQuickRedirect, false, 50390).isSupported) {
            return
        }

        // The stay time is sent as the duration converted to a string.
        PmOperateLogger.logStayPage(LogParams.create(logParams).put(baseLogParams).setStayTime(duration.toString()), getImpressionHelper())
    }

    private fun onViewDestroyed() {

    }

    companion object {
        // Redirect target used by the hotfix patch proxy
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
