/*
 * Turns a rank list bean and the viewer's diagnosis state into a flat list of (view type, item)
 * rows for the adapter, and returns an update description after each change. The server's
 * consultable flags are copied aside when a rank arrives, and applyState recomputes each item's
 * flag from that copy, so a state change can both remove and restore the consult option.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist.data

import com.evsaria.android.uikit.recyclerview.update.AdapterUpdateResult
import com.ss.android.homed.pm_operate.diagnosis.bean.DiagnosisState
import com.ss.android.homed.pm_operate.diagnosis.bean.ExpertRankListBean
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter.ExpertRankViewHolderManager
import kotlin.reflect.KClass

/**
 * The rows of the expert rank list, in order, each with its view type
 * (see ExpertRankViewHolderManager).
 */
class ExpertRankDataProvider {

    private val rows = ArrayList<Pair<Int, Any?>>()

    fun getCount(): Int = rows.size

    /**
     * Out of range yields 0, which ExpertRankViewHolderManager turns into the error row.
     */
    fun getViewType(position: Int): Int = rows.getOrNull(position)?.first ?: 0

    fun <T : Any> getItem(position: Int, clazz: KClass<T>): T? {
        // Line rows carry null, so getItem returns null for them.
        val item = rows.getOrNull(position)?.second ?: return null
        @Suppress("UNCHECKED_CAST")
        return if (clazz.isInstance(item)) item as T else null
    }

    private var rankList: ExpertRankListBean? = null
    private var state: DiagnosisState? = null

    /** The rows for a newly loaded rank: the header, then the experts with a line between two. */
    fun updateRankList(bean: ExpertRankListBean?): AdapterUpdateResult {
        rankList = bean
        rows.clear()
        consultableIds.clear()
        bean?.list?.filter { it.consultable }?.forEach { consultableIds.add(it.userId) }
        if (bean != null) {
            rows.add(Pair(ExpertRankViewHolderManager.TYPE_HEADER, ExpertRankHeaderInfo(bean.rankCycle, bean.rule, bean.ruleUrl)))
            // Example: three experts give header, user, line, user, line, user, for six rows.
            bean.list.forEachIndexed { index, item ->
                if (index > 0) {
                    rows.add(Pair(ExpertRankViewHolderManager.TYPE_LINE, null))
                }
                rows.add(Pair(ExpertRankViewHolderManager.TYPE_USER, item))
            }
        }
        applyState()
        return AdapterUpdateResult.all()
    }

    /** The user's diagnosis state: nobody is offered a consultation with themself. */
    fun updateDiagnosisState(state: DiagnosisState?): AdapterUpdateResult {
        this.state = state
        applyState()
        return AdapterUpdateResult.range(0, rows.size)
    }

    /**
     * Holds the ids the server marked consultable; applyState reads it instead of the items' own
     * flags, which it overwrites.
     */
    private val consultableIds = HashSet<String>()

    private fun applyState() {
        val userId = state?.mUserId
        rankList?.list?.forEach { item ->
            item.consultable = item.userId in consultableIds && item.userId != userId
        }
    }
}
