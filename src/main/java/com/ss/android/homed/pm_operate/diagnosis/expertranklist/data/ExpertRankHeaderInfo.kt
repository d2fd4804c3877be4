package com.ss.android.homed.pm_operate.diagnosis.expertranklist.data

/**
 * The head of the expert rank list: the ranking period and the link to the ranking rules.
 */
class ExpertRankHeaderInfo(private val rankCycle: String?, private val rule: String?, val ruleUrl: String?) {

    fun getRankCycle(): String? = rankCycle

    fun getRule(): String? = rule
}
