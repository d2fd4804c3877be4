/*
 * Base holder for diagnosis cards. It inflates the given layout against the parent without
 * attaching it, and acts as the synthetic-view container so subclasses can look up views by id. It
 * also reports detachment to the exposure helper shared across the adapter. Subclasses override
 * bindData, and the default binds nothing.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.VBaseViewHolder
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import kotlinx.android.extensions.LayoutContainer

open class BaseDiagnosisViewHolder(
    private val diagnosisType: Int,
    parent: ViewGroup,
    layoutId: Int,
    private val mClientShowHelper: ClientShowHelper
) :
    VBaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)),
    LayoutContainer {

    /**
     * Synthetic view lookups in subclasses resolve against itemView through this property.
     */
    override val containerView: View = itemView

    fun getDiagnosisType(): Int = diagnosisType

    fun getClientShowHelper(): ClientShowHelper = mClientShowHelper

    open fun bindData(dataSource: DiagnosisDataSource?, position: Int, callback: DiagnosisActionListener?, payloads: List<Any>?) {
    }

    /**
     * Pairs with the bindItem calls made by subclasses, telling the shared helper this item view
     * left the window.
     */
    override fun onViewDetachedFromWindow() {
        mClientShowHelper.onViewDetached(itemView)
    }
}
