package com.evsaria.android.utils.permission.block

import kotlin.Pair

/**
 * 停止申请策略接口
 */
internal interface BlockStrategy {

    /**
     * 将权限按是否可申请而分类
     */
    fun partitionByBlockTime(permissionList: List<String>): Pair<List<String>, List<String>>?

    /**
     * 用户拒绝了权限，需要按策略规则进行记录
     */
    fun recordDenied(deniedPermissionList: List<String>)
}
