package com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter

import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankHeaderInfo
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankItem

/**
 * Clicks in the expert rank list, reported with the row's position.
 */
interface ExpertRankActionListener {

    fun onRuleClick(headerInfo: ExpertRankHeaderInfo, position: Int)

    fun onItemClick(item: ExpertRankItem, position: Int)

    fun onConsultClick(item: ExpertRankItem, position: Int)
}
