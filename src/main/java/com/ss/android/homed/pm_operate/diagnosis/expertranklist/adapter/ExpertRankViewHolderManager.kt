package com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter

import android.view.ViewGroup

/**
 * Makes the holder for an expert rank row type; an unknown type gets the error row.
 */
class ExpertRankViewHolderManager {

    fun createViewHolder(parent: ViewGroup, viewType: Int): ExpertRankBaseViewHolder = when (viewType) {
        TYPE_HEADER -> ExpertRankHeaderViewHolder(parent)
        TYPE_USER -> ExpertRankUserViewHolder(parent)
        TYPE_LINE -> ExpertRankLineViewHolder(parent)
        else -> ExpertRankErrorViewHolder(parent)
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_USER = 2
        const val TYPE_LINE = 3
    }
}
