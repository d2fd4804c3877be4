package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper

import kotlin.reflect.KClass

/**
 * The card list behind a diagnosis card adapter: how many cards, each card's view type, and the
 * card at a position read as the type the holder expects (null when it is another type).
 */
interface DiagnosisDataSource {

    fun getSize(): Int

    fun getItemType(position: Int): Int

    fun <T : Any> getItem(position: Int, clazz: KClass<T>): T?
}
