package com.ss.android.homed.pm_operate.diagnosis.expertranklist.data

import kotlin.reflect.KClass

/**
 * The rows of the expert rank list, in order, each with its view type
 * (see ExpertRankViewHolderManager).
 */
class ExpertRankDataProvider {

    private val rows = ArrayList<Pair<Int, Any?>>()

    fun getCount(): Int = rows.size

    fun getViewType(position: Int): Int = rows.getOrNull(position)?.first ?: 0

    fun <T : Any> getItem(position: Int, clazz: KClass<T>): T? {
        val item = rows.getOrNull(position)?.second ?: return null
        @Suppress("UNCHECKED_CAST")
        return if (clazz.isInstance(item)) item as T else null
    }
}
