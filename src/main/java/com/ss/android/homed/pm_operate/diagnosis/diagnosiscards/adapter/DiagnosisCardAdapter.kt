/*
 * Supplies diagnosis cards to a vlayout DelegateAdapter as one linear section, reading the count,
 * view types and item data from the DiagnosisDataSource handed in through onData.
 * DiagnosisViewHolderFactory builds each holder from this adapter's diagnosis type and the
 * requested view type. Every holder it builds receives the adapter's single ClientShowHelper,
 * which tracks card exposure. Both bind paths pass the current data source, position and card
 * callback, so onData and setCardCallback must run before binding for holders to see them.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter

import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder.BaseDiagnosisViewHolder
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder.DiagnosisViewHolderFactory
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

class DiagnosisCardAdapter(
    private val diagnosisType: Int, onClientShowCallback: ClientShowHelper.CardGroupListener
) : DelegateAdapter.Adapter<BaseDiagnosisViewHolder>(), IDataBinder<DiagnosisDataSource> {

    /**
     * Stays null until onData is called; while null the adapter reports zero items and view type
     * 0.
     */
    private var dataSource: DiagnosisDataSource? = null

    /**
     * 卡片回调函数
     */
    private var cardCallback: DiagnosisActionListener? = null

    /**
     * 布局Helper
     */
    private val mLayoutHelper: LayoutHelper by lazy { LinearLayoutHelper() }

    /**
     * ViewHolder创建管理器
     */
    private val mDiagnosisViewHolderManager: DiagnosisViewHolderFactory by lazy { DiagnosisViewHolderFactory() }

    /**
     * 卡片曝光控制Helper
     */
    private val clientShowHelper: ClientShowHelper = ClientShowHelper(
        diagnosisType == 1
                || diagnosisType == 4
                || diagnosisType == 5
    )

    /**
     * Registers the caller's listener once, at construction. The helper's flag is true only for
     * diagnosis types 1, 4 and 5; type 2, for example, gives false.
     */
    init {
        clientShowHelper.setCardGroupListener(onClientShowCallback)
    }

    fun setCardCallback(callback: DiagnosisActionListener?) {
        cardCallback = callback
    }

    fun getClientShowHelper(): ClientShowHelper = clientShowHelper

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDiagnosisViewHolder = mDiagnosisViewHolderManager.create(
        diagnosisType, parent, viewType, clientShowHelper
    )

    /**
     * Falls back to 0 when no data source has been set.
     */
    override fun getItemViewType(position: Int): Int = dataSource?.getItemType(position) ?: 0

    override fun getItemCount(): Int = dataSource?.getSize() ?: 0

    override fun onCreateLayoutHelper(): LayoutHelper {
        return mLayoutHelper
    }

    /**
     * A full bind passes null payloads, which lets holders tell it apart from the partial rebind
     * below.
     */
    override fun onBindViewHolder(viewHolder: BaseDiagnosisViewHolder, position: Int) {
        viewHolder.bindData(dataSource, position, cardCallback, null)
    }

    override fun onBindViewHolder(
        holder: BaseDiagnosisViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        holder.bindData(dataSource, position, cardCallback, payloads)
    }

    /**
     * Only swaps the reference and notifies nothing, so the caller must request a refresh for the
     * new data to be drawn.
     */
    override fun onData(data: DiagnosisDataSource?) {
        dataSource = data
    }

    /**
     * Clears exposure state shared with every holder this adapter created.
     */
    fun resetClientShow() {
        clientShowHelper.reset()
    }
}
