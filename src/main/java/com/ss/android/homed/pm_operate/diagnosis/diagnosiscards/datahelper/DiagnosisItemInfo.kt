package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

/**
 * The card group a card belongs to, for exposure logging: every card of one group carries the
 * same info, and a group is reported once however many of its cards are on screen.
 */
open class DiagnosisItemInfo(
    private val key: String?,
    private val groupId: String? = key,
    private val authorId: String? = null,
    private val userId: String? = null,
    private val mine: Boolean = false
) {

    fun getKey(): String? = key

    /** The diagnosis (floor plan) the card belongs to. */
    fun getGroupId(): String? = groupId

    /** The author of the diagnosis request. */
    fun getAuthorId(): String? = authorId

    /** The user the card shows (the request's author or the answering expert). */
    fun getUserId(): String? = userId

    /** Whether the diagnosis is the signed-in user's own. */
    fun isMine(): Boolean = mine
}

/** The group of cards of one diagnosis result (an expert's answer); its key is the answer id. */
class DiagnosisResultCardGroup(key: String?, groupId: String?, authorId: String?, userId: String?, mine: Boolean) :
    DiagnosisItemInfo(key, groupId, authorId, userId, mine)
