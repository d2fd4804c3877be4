/*
 * Binds a waiting-state card: it shows the wait text from the DiagnosisWaitData at the bound
 * position. When that model has non-blank button text, it also shows a button that reports a show
 * event on each bind and a click event on tap through DiagnosisActionListener. Otherwise the
 * button is hidden and its listener cleared, so a recycled holder does not keep a stale button.
 * Each completed bind then hands the item view and the model's itemInfo to ClientShowHelper, and
 * views are reached through the per-holder id cache in findCachedView.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisWaitData
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import com.ss.android.homed.uikit.button.SSTextButton

class DiagnosisWaitViewHolder(
        context: Int,
        parent: ViewGroup,
        clientShowHelper: ClientShowHelper
) :
        BaseDiagnosisViewHolder(context, parent, R.layout.card_diagnosis_wait, clientShowHelper) {
    override fun bindData(date: DiagnosisDataSource?, pos: Int, actionListener: DiagnosisActionListener?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(date, pos, actionListener, payloads), this, changeQuickRedirect, false, 50094).isSupported) {
            return
        }
        val model = date?.getItem(pos, DiagnosisWaitData::class) as DiagnosisWaitData?
        (findCachedView(R.id.text_wait) as TextView).text =
                model?.getWaitText()
        // A null model makes getButtonText null, and isNullOrBlank is true for null, so it takes
        // the else branch. Text "  " is blank and hides the button as INVISIBLE, keeping its
        // layout space; text "Go" shows it.
        if (!model?.getButtonText().isNullOrBlank()) {
            (findCachedView(R.id.button_wait) as SSTextButton).visibility = View.VISIBLE
            (findCachedView(R.id.button_wait) as SSTextButton).text =
                    model?.getButtonText()
            // onItemShow fires on every bind that has button text, payload rebinds included, so
            // the listener can see repeated show events for one position.
            model?.let { data ->
                actionListener?.onItemShow(data, pos)
                (findCachedView(R.id.button_wait) as SSTextButton).setOnClickListener(
                        object : View.OnClickListener {

                            override fun onClick(v: View?) {
                                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 50092).isSupported) {
                                    return
                                }
                                // Reports the data and pos captured at bind time; the next bind
                                // installs a new listener, so clicks follow the latest bind.
                                actionListener?.onItemClick(data, pos)
                            }
                        }
                )
            }
        } else {
            (findCachedView(R.id.button_wait) as SSTextButton).visibility = View.INVISIBLE
            (findCachedView(R.id.button_wait) as SSTextButton).text = null
            (findCachedView(R.id.button_wait) as SSTextButton)
                    .setOnClickListener(null)
        }
        // Reached on both branches, even with a null model, so the helper gets the current
        // itemView with whatever itemInfo is present.
        getClientShowHelper().bindItem(itemView, model?.itemInfo)
    }

    /**
     * Same lazy id-to-view map as in other holders; entries stay until the holder is gone.
     */
    private var viewCache: HashMap<Int, View>? = null

    fun findCachedView(resId: Int): View? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 50095)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        // Only views actually found are cached, so a missing id costs a findViewById on each call,
        // and the callers' casts to TextView or SSTextButton would fail on a null result.
        return viewCache!![resId] ?: containerView?.findViewById<View>(resId)?.also {
            viewCache!![resId] = it
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
