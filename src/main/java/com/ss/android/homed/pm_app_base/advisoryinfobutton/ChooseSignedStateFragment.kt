/*
 * Shows a bottom sheet asking whether the user has signed, then routes the choice to comment
 * publishing. After the activity is created, the fragment first copies its arguments into fields
 * and then builds the views from them, so that order must be kept. The permission decides which of
 * the two rows can be tapped. A tappable row logs a click, then either opens the comment publisher
 * through the user center service or shows the permission's message. Tapping a row or dragging the
 * sheet down finishes the view model.
 */
package com.ss.android.homed.pm_app_base.advisoryinfobutton

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.advisoryinfo.ICommentPermission
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_app_base.AppLogReporter
import com.ss.android.homed.pm_app_base.R
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.ss.android.homed.uikit.toast.ToastUtils
import com.ss.android.homed.uikit.drag.DragDownLayout
import com.evsaria.android.uikit.base.BaseFragment
import com.evsaria.android.uikit.base.BaseViewModel
import com.evsaria.android.uikit.base.ImpressionHelper
import com.evsaria.android.utils.common.AppContext2

/**
 * Asks whether the user has already signed with the designer or decoration company.
 */
class ChooseSignedStateFragment : BaseFragment<BaseViewModel>() {

    companion object {
        var changeQuickRedirect:ChangeQuickRedirect?=null
        /**
         * Used by the listeners to reach the view model for finish(); when the proxy reports
         * isSupported, its result is returned instead of fragment.viewModel.
         */
        private fun obtainViewModel(fragment: ChooseSignedStateFragment):BaseViewModel {
            var patchProxy = PatchProxy.proxy(arrayOf(fragment),null,changeQuickRedirect,true,39481)
            return if(patchProxy.isSupported) patchProxy.result as BaseViewModel else fragment.viewModel
        }
    }

    /**
     * Text color for a row the user may tap. It is computed once on first read without locking and
     * is read only inside initStateViews.
     */
    private val mBlack80 by lazy (LazyThreadSafetyMode.NONE){
        val patchProxy = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,39473)
        if(patchProxy.isSupported)
            patchProxy.result as Int
        else
        ContextCompat.getColor(AppContext2.getApplication2(), 2131099730);
    }

    /**
     * Text color for a row whose permission flag is not true.
     */
    private val mBlack25 by lazy (LazyThreadSafetyMode.NONE){
        val patchProxy = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,39472)
        if(patchProxy.isSupported)
            patchProxy.result as Int
        else
        ContextCompat.getColor(AppContext2.getApplication2(), 2131099724);
    }

    /**
     * These fields stay null until loadArguments runs, and they also stay null if the fragment has
     * no arguments.
     */
    private var userId:String ?= null
    private var companyId:String ?= null
    private var userName:String ?= null
    private var actorStyle:String ?= null
    /**
     * A null permission makes every `== true` check below false, so both rows show as not
     * tappable.
     */
    private var permission:ICommentPermission ?= null

    private var logParams:ILogParams ?= null

    override fun getLayoutId(): Int {
        return 2131493256
    }

    /**
     * The view already exists here, which lets initStateViews find its children. Swapping the two
     * calls would build the rows from null fields.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val patchProxy = PatchProxy.proxy(arrayOf(savedInstanceState),this,changeQuickRedirect,false,39479)
        if(patchProxy.isSupported) return
        super.onActivityCreated(savedInstanceState)
        loadArguments()
        initStateViews()
    }

    override fun onDestroyView() {
        var patchProxy = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,39482)
        if(patchProxy.isSupported) return
        super.onDestroyView()
    }

    private fun loadArguments() {
        val patchProxy = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,39480)
        if(patchProxy.isSupported) return
        // With no arguments nothing is assigned, so the hint falls back to the designer text and
        // both rows stay inactive.
        arguments?.let {
            userId = it.getString("user_id")
            companyId = it.getString("company_id")
            userName = it.getString("user_name")
            actorStyle = it.getString("actor_style")
            // The as? cast turns a missing parcelable, or one that is not an ICommentPermission,
            // into null rather than throwing.
            permission = it.getParcelable<Parcelable>("permission") as? ICommentPermission
            logParams = LogParams.readFromBundle(it)
        }
    }

    private fun initStateViews() {
        val patchProxy = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,39474)
        if(patchProxy.isSupported) return
        // A null or blank companyId selects the designer prompt; any other value selects the
        // decoration company prompt.
        if (companyId.isNullOrBlank()) {
            view?.findViewById<TextView>(R.id.tvHint)?.text = "是否已与设计师签约？"
        } else {
            view?.findViewById<TextView>(R.id.tvHint)?.text = "是否已与装修公司签约？"
        }

        // Dragging the sheet down closes it without making a choice.
        view?.findViewById<DragDownLayout>(R.id.ddlDrag)?.setOnDismissListener(object:DragDownLayout.OnDismissListener{
            override fun onDismiss() {
                var onDismissProxy = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,39469)
                if(onDismissProxy.isSupported) return
                obtainViewModel(this@ChooseSignedStateFragment).finish()
            }
        })

        if (permission?.mCanWriteSigned == true) {
            view?.findViewById<TextView>(R.id.tvSignedState)?.text = "已签约"
            view?.findViewById<TextView>(R.id.tvSignedState)?.setTextColor(mBlack80)
            view?.findViewById<TextView>(R.id.tvSignedState)?.setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View?) {
                    var onClickProxy = PatchProxy.proxy(arrayOf(v),this,changeQuickRedirect,false,39470)
                    if(onClickProxy.isSupported) return
                    // The click is logged only when log params were passed in, with controls id
                    // "has_sign".
                    logParams?.let {
                        AppLogReporter.logClickEventParams(LogParamsUtils.createCopy(it)
                            .setControlsName("btn_sign_state")
                            .setControlsId("has_sign").eventClickEvent(),activity?.let{ ImpressionHelper.getImpression(it) })
                    }

                    // The true argument marks the comment as signed. If mCanEnter is not true, the
                    // permission's message is shown, and nothing is shown when that message is
                    // null.
                    if (permission?.mCanEnter == true) {
                        ServiceLocator.getUserCenterService()?.publishComment(activity, actorStyle, userId, companyId, userName, true,permission)
                    } else {
                        permission?.mMessage?.let {
                            ToastUtils.show(activity, it)
                        }
                    }
                    // Runs on both branches, so the sheet closes after any tap.
                    obtainViewModel(this@ChooseSignedStateFragment).finish()
                }
            })
        } else {
            // No click listener is set here, so tapping this grey row does nothing; the label
            // names a limit of 2 reviews.
            view?.findViewById<TextView>(R.id.tvSignedState)?.text = "已签约（最多评价2条）"
            view?.findViewById<TextView>(R.id.tvSignedState)?.setTextColor(mBlack25)
        }

        if (permission?.mCanWriteUnsigned == true) {
            view?.findViewById<TextView>(R.id.tvUnsignedState)?.text = "未签约"
            view?.findViewById<TextView>(R.id.tvUnsignedState)?.setTextColor(mBlack80)
            view?.findViewById<TextView>(R.id.tvUnsignedState)?.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    var onClickProxy = PatchProxy.proxy(arrayOf(v),this,changeQuickRedirect,false,39471)
                    if(onClickProxy.isSupported) return
                    logParams?.let {
                        AppLogReporter.logClickEventParams(LogParamsUtils.createCopy(it)
                            .setControlsName("btn_sign_state")
                            .setControlsId("no_sign").eventClickEvent(),activity?.let{ ImpressionHelper.getImpression(it) })
                    }
                    // Mirrors the signed row, but passes false for the signed flag and logs
                    // controls id "no_sign".
                    if (permission?.mCanEnter == true) {
                        ServiceLocator.getUserCenterService()?.publishComment(activity, actorStyle, userId, companyId, userName, false,permission)
                    } else {
                        permission?.mMessage?.let {
                            ToastUtils.show(activity, it)
                        }
                    }
                    obtainViewModel(this@ChooseSignedStateFragment).finish()
                }
            })
        } else {
            // Not tappable, like the signed row's fallback; the label names a limit of 5 reviews.
            view?.findViewById<TextView>(R.id.tvUnsignedState)?.text = "未签约（最多评价5条）"
            view?.findViewById<TextView>(R.id.tvUnsignedState)?.setTextColor(mBlack25)
        }
    }
}
