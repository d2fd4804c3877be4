package com.ss.android.homed.pm_operate.diagnosis.expertranklist.data

/**
 * One expert in the expert rank list: who they are, their place, and what the row shows.
 */
class ExpertRankItem {
    var userId: String = ""
    var rank: Int = 0
    var authorName: String? = null
    var avatarImage: String? = null
    var vipImage: String? = null
    var countText: String? = null
    var numberText: String? = null
    var approveText: String? = null
    var showGuarantee: Boolean = false
    var showRank: Boolean = false
    var consultable: Boolean = false
}
