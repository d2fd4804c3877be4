/*
 * Walks the powers of two from 1 up to flags and runs the strategy registered at each one,
 * chaining their results. Each strategy sees only what earlier ones allowed, and blocked
 * permissions accumulate across strategies. denyByFlags hands a denial to the same strategies so
 * they can record it.
 */
package com.evsaria.android.utils.permission.block

import android.util.SparseArray

/**
 * 申请策略路由
 */

private const val BLOCK_DENY = 1

/**
 * Registry keyed by power-of-two flag, built on first access. Only BLOCK_DENY is registered, so
 * lookups at other powers find no class and are skipped.
 */
private val blockClasses: Lazy<SparseArray<Class<out BlockStrategy>>> = lazy {
    SparseArray<Class<out BlockStrategy>>().apply {
        put(BLOCK_DENY, PermissionBlockImpl::class.java)
    }
}

private fun getBlockClassMap(): SparseArray<Class<out BlockStrategy>> {
    return blockClasses.value
}

internal fun partitionByFlags(permissionList: List<String>, flags: Int): Pair<List<String>, List<String>> {
    val fixedPermissionList = mutableListOf<String>().apply {
        addAll(permissionList)
    }
    val blockedPermission = mutableListOf<String>()
    // flags 的每一位对应一种策略
    var flag = 1
    while (flag <= flags) {
        val clz = getBlockClassMap()[flag]
        // A new instance is created by reflection through the no-argument constructor on every
        // pass.
        val instance = clz?.getConstructor()?.newInstance()
        instance?.partitionByBlockTime(fixedPermissionList)?.also { result ->
            fixedPermissionList.clear()
            fixedPermissionList.addAll(result.first)
            blockedPermission.addAll(result.second)
        }
        flag = flag shl 1
    }
    return Pair(fixedPermissionList, blockedPermission)
}

internal fun denyByFlags(deniedPermissionList: List<String>, flags: Int) {
    var flag = 1
    while (flag <= flags) {
        getBlockClassMap()[flag]?.getConstructor()?.newInstance()?.apply {
            recordDenied(deniedPermissionList)
        }
        flag = flag shl 1
    }
}
