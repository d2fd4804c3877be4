package com.ss.android.homed.pm_operate.diagnosis.bean

import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankItem

/**
 * The expert rank of a city as the rank request answers it: the period, the rule text and page,
 * and the experts in rank order.
 */
class ExpertRankListBean {
    var rankCycle: String? = null
    var rule: String? = null
    var ruleUrl: String? = null
    val list = ArrayList<ExpertRankItem>()
}
