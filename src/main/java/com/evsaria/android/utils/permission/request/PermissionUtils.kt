/*
 * Reads runtime permission state through ContextCompat.checkSelfPermission and splits a permission
 * list into granted and denied; hasPermissions is true only when the denied side is empty, so it
 * is also true for an empty list.
 */
package com.evsaria.android.utils.permission.request

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {

    /**
     * 判断权限集合的申请结果
     */
    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        return partitionPermissions(context, *permissions).second.isEmpty()
    }

    /**
     * 对权限进行分区
     * @return 第一个列表为已获得的权限列表，第二个列表为需要申请的权限列表
     */
    @JvmStatic
    fun partitionPermissions(context: Context?, vararg permissions: String): Pair<List<String>, List<String>> {
        if (context == null) {
            // With no context, every permission is reported as still to be requested, in the order
            // given.
            return Pair(emptyList(), permissions.toMutableList())
        }
        val grantedPermissions = mutableListOf<String>()
        val deniedPermissions = mutableListOf<String>()
        for (i in permissions.indices) {
            // Only PERMISSION_DENIED goes to the denied list; any other result counts as granted.
            if (ContextCompat.checkSelfPermission(
                    context,
                    permissions[i]
                ) == PackageManager.PERMISSION_DENIED
            ) {
                deniedPermissions.add(permissions[i])
            } else {
                grantedPermissions.add(permissions[i])
            }
        }
        return Pair(grantedPermissions, deniedPermissions)
    }
}
