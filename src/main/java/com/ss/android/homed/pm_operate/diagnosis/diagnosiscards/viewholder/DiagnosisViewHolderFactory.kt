/*
 * Maps a card view type and the list's diagnosis type to a new holder, passing every holder the
 * same diagnosis type, parent and exposure helper. Six types have a card and a row variant, chosen
 * by diagnosis type 1; the rest always use one holder. The constants are the view types that
 * DiagnosisDataSourceImpl pairs with its cards, so each card class and its holder must agree on a
 * constant.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.ViewGroup
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

/**
 * Makes the holder for a diagnosis card view type. Lists of diagnosis type 1 (the home list) use
 * the card style, the other lists the row style; an unknown type gets the error card.
 */
class DiagnosisViewHolderFactory {

    fun create(diagnosisType: Int, parent: ViewGroup, viewType: Int, clientShowHelper: ClientShowHelper): BaseDiagnosisViewHolder {
        // Only diagnosis type 1 selects card style; every other value, including 0, selects the
        // row variants.
        val cardStyle = diagnosisType == 1
        // Any value not listed, such as the 0 that DiagnosisDataSourceImpl returns for an
        // out-of-range position, falls to the error holder.
        return when (viewType) {
            TYPE_REQUEST_USER -> if (cardStyle) DiagnosisRequestUserViewHolderStyleCard(diagnosisType, parent, clientShowHelper) else DiagnosisRequestUserViewHolderStyleRow(diagnosisType, parent, clientShowHelper)
            TYPE_REQUEST_CONTENT -> if (cardStyle) DiagnosisRequestContentViewHolderStyleCard(diagnosisType, parent, clientShowHelper) else DiagnosisRequestContentViewHolderStyleRow(diagnosisType, parent, clientShowHelper)
            TYPE_RESULT_USER -> if (cardStyle) DiagnosisResultUserViewHolderStyleCard(diagnosisType, parent, clientShowHelper) else DiagnosisResultUserViewHolderStyleRow(diagnosisType, parent, clientShowHelper)
            // Result content, interact, more and end have a single holder for both styles.
            TYPE_RESULT_CONTENT -> DiagnosisResultContentViewHolderStyleCard(diagnosisType, parent, clientShowHelper)
            TYPE_RESULT_PICTURE -> if (cardStyle) DiagnosisResultPictureViewHolderStyleCard(diagnosisType, parent, clientShowHelper) else DiagnosisResultPictureViewHolderStyleRow(diagnosisType, parent, clientShowHelper)
            TYPE_RESULT_INTERACT -> DiagnosisResultInteractViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_RESULT_MORE -> DiagnosisResultMoreViewHolderStyleCard(diagnosisType, parent, clientShowHelper)
            TYPE_RESULT_END -> DiagnosisResultEndViewHolderStyleCard(diagnosisType, parent, clientShowHelper)
            TYPE_SHORT_LINE -> if (cardStyle) DiagnosisShortLineViewHolderStyleCard(diagnosisType, parent, clientShowHelper) else DiagnosisShortLineViewHolderStyleRow(diagnosisType, parent, clientShowHelper)
            TYPE_LONG_LINE -> if (cardStyle) DiagnosisLongLineViewHolderStyleCard(diagnosisType, parent, clientShowHelper) else DiagnosisLongLineViewHolderStyleRow(diagnosisType, parent, clientShowHelper)
            TYPE_COUNT -> DiagnosisCountViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_EXPERT_TITLE -> DiagnosisExpertTitleViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_EXPERT_MORE -> DiagnosisExpertMoreViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_FOOTER -> DiagnosisFooterViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_SPACE -> DiagnosisSpaceViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_WAIT -> DiagnosisWaitViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_EXPERT_USER -> DiagnosisExpertUserViewHolder(diagnosisType, parent, clientShowHelper)
            TYPE_PUSH_GUIDE -> DiagnosisPushGuideViewHolder(diagnosisType, parent, clientShowHelper)
            else -> DiagnosisErrorViewHolder(diagnosisType, parent, clientShowHelper)
        }
    }

    /**
     * Values 1 to 18 are distinct and must stay so, because the when above dispatches on them; 0
     * belongs to none.
     */
    companion object {
        /**
         * DiagnosisDataSourceImpl adds request user, request content, result user, result content,
         * picture, interact, long line, footer, wait and push guide cards; it adds none of the
         * other constants.
         */
        const val TYPE_REQUEST_USER = 1
        const val TYPE_REQUEST_CONTENT = 2
        const val TYPE_RESULT_USER = 3
        const val TYPE_RESULT_CONTENT = 4
        const val TYPE_RESULT_PICTURE = 5
        const val TYPE_RESULT_INTERACT = 6
        const val TYPE_RESULT_MORE = 7
        const val TYPE_RESULT_END = 8
        const val TYPE_SHORT_LINE = 9
        const val TYPE_LONG_LINE = 10
        const val TYPE_COUNT = 11
        const val TYPE_EXPERT_TITLE = 12
        const val TYPE_EXPERT_MORE = 13
        const val TYPE_FOOTER = 14
        const val TYPE_SPACE = 15
        const val TYPE_WAIT = 16
        const val TYPE_EXPERT_USER = 17
        const val TYPE_PUSH_GUIDE = 18
    }
}
