/*
 * Binds the header card of the expert rank list. bind fetches an ExpertRankHeaderInfo for the
 * position from the data provider and shows or hides the rule group and the rank-cycle text
 * depending on whether those strings are blank. It then attaches click listeners to the more icon
 * and the rule text. Each listener holds the header info, action listener and position captured at
 * bind time, and reports to the action listener only when that info is non-null.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankDataProvider
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankHeaderInfo

class ExpertRankHeaderViewHolder(parent: ViewGroup) : ExpertRankBaseViewHolder(parent, R.layout.card_expert_rank_header) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var viewCache: HashMap<Int, View?>? = null;

    override fun bind(model: ExpertRankDataProvider?, position: Int, listener: ExpertRankActionListener?, payloads: List<Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, position, listener, payloads), this, changeQuickRedirect, false, 50496).isSupported) {
            return
        }
        // The header type is requested from getItem; a null provider or a null item leaves
        // headerInfo null, which hides both the rule group and the rank-cycle text below.
        var headerInfo = model?.getItem(position, ExpertRankHeaderInfo::class) as ExpertRankHeaderInfo?
        var group = findCachedViewById(R.id.group_rule) as Group
        // INVISIBLE keeps the rule group's space in the layout, unlike the GONE used for the rank
        // cycle; a rule of only spaces counts as blank and hides the group.
        group.visibility = if (headerInfo?.getRule().isNullOrBlank()) View.INVISIBLE else View.VISIBLE
        (findCachedViewById(R.id.text_rank_cycle) as TextView?)?.let { titleView ->
            titleView.visibility = if (headerInfo?.getRankCycle().isNullOrBlank()) View.GONE else View.VISIBLE
            // The text is set even when the view is hidden, so a recycled holder does not keep the
            // previous row's cycle text; a null value clears it.
            titleView.text = headerInfo?.getRankCycle()
        }
        (findCachedViewById(R.id.image_more) as ImageView).let {
            // New listeners are created on every bind so that they capture this row's header info
            // and position.
            it.setOnClickListener(MoreClickListener(headerInfo, listener, position))
        }
        (findCachedViewById(R.id.text_rule) as TextView).let {
            it.setOnClickListener(RuleClickListener(headerInfo, listener, position))
        }
    }

    override fun findCachedViewById(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 50497)
        if (result.isSupported) return result.result as View?
        if (null == viewCache) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: (containerView ?: return null).findViewById<View>(id)
            .also { viewCache?.put(id, it) }
    }

    private class MoreClickListener(private val info: ExpertRankHeaderInfo?, private val listener: ExpertRankActionListener?, private val position: Int): View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 50493).isSupported) {
                return
            }
            info?.run {
                listener?.onRuleClick(this, position)
            }
        }
    }

    private class RuleClickListener(private val info: ExpertRankHeaderInfo?, private val listener: ExpertRankActionListener?, private val position: Int): View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 50494).isSupported) {
                return
            }
            // Nothing is reported when the header info was null at bind time.
            info?.run {
                listener?.onRuleClick(this, position)
            }

        }
    }
}
