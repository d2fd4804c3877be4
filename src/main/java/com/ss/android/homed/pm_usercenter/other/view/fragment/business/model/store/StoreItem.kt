/*
 * Declares a store card's fields. score and servicePeople are non-null primitives, so implementers
 * must supply a number even when none is known.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store

/**
 * 门店卡片数据；uid、organizationId、name非空，其余字段可缺省
 */
interface StoreItem {
    val uid: String
    val organizationId: String
    val name: String
    val distance: String?
    val nearestTag: String?
    val localTag: String?
    val score: Double
    val servicePeople: Int
    val avgPrice: String?
    val coverImage: String?
}
