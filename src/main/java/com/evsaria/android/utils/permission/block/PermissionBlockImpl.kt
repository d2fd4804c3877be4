/*
 * Decides which runtime permissions may be requested again, based on when their permission group
 * was last denied. recordDenied stores the current ElapsedClock time per group in BlockTimeStore.
 * partitionByBlockTime reads that time back and blocks any permission whose group was denied
 * within the last two days. Permissions not in the runtime list are never blocked or recorded.
 * Because the time is kept per group, denying READ_CONTACTS also blocks WRITE_CONTACTS and
 * GET_ACCOUNTS.
 */
package com.evsaria.android.utils.permission.block

import android.Manifest
import android.os.Build
import com.evsaria.android.utils.common.ElapsedClock
import com.evsaria.android.utils.permission.BlockTimeStore

/**
 * 通用权限申请规则
 */
internal class PermissionBlockImpl : BlockStrategy {

    companion object {
        /**
         * Only permissions in this list are subject to blocking. On SDK levels below a guard, the
         * guarded permissions are left out, so partitionByBlockTime passes them through as
         * allowed.
         */
        private val runtimePermissions: List<String> = mutableListOf<String>().apply {
            add(Manifest.permission.READ_CALENDAR)
            add(Manifest.permission.WRITE_CALENDAR)
            add(Manifest.permission.READ_CALL_LOG)
            add(Manifest.permission.WRITE_CALL_LOG)
            add(Manifest.permission.PROCESS_OUTGOING_CALLS)
            add(Manifest.permission.CAMERA)
            add(Manifest.permission.READ_CONTACTS)
            add(Manifest.permission.WRITE_CONTACTS)
            add(Manifest.permission.GET_ACCOUNTS)
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            add(Manifest.permission.ACCESS_COARSE_LOCATION)
            add(Manifest.permission.RECORD_AUDIO)
            add(Manifest.permission.READ_PHONE_STATE)
            add(Manifest.permission.CALL_PHONE)
            add(Manifest.permission.ADD_VOICEMAIL)
            add(Manifest.permission.USE_SIP)
            add(Manifest.permission.SEND_SMS)
            add(Manifest.permission.RECEIVE_SMS)
            add(Manifest.permission.READ_SMS)
            add(Manifest.permission.RECEIVE_WAP_PUSH)
            add(Manifest.permission.RECEIVE_MMS)
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                add(Manifest.permission.BODY_SENSORS)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                add(Manifest.permission.READ_PHONE_NUMBERS)
                add(Manifest.permission.ANSWER_PHONE_CALLS)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(Manifest.permission.ACCEPT_HANDOVER)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(Manifest.permission.ACTIVITY_RECOGNITION)
                add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }

        /**
         * Maps each runtime permission to the group whose block time it shares. The SDK guards
         * mirror those of runtimePermissions, so every listed permission has an entry here.
         * ACCESS_MEDIA_LOCATION is placed in the same OTHER group that getPermissionGroup falls
         * back to.
         */
        private val permissionGroups: Map<String, String> = mutableMapOf<String, String>().apply {
            put(Manifest.permission.READ_CALENDAR, Manifest.permission_group.CALENDAR)
            put(Manifest.permission.WRITE_CALENDAR, Manifest.permission_group.CALENDAR)
            put(Manifest.permission.READ_CALL_LOG, Manifest.permission_group.CALL_LOG)
            put(Manifest.permission.WRITE_CALL_LOG, Manifest.permission_group.CALL_LOG)
            put(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission_group.CALL_LOG)
            put(Manifest.permission.CAMERA, Manifest.permission_group.CAMERA)
            put(Manifest.permission.READ_CONTACTS, Manifest.permission_group.CONTACTS)
            put(Manifest.permission.WRITE_CONTACTS, Manifest.permission_group.CONTACTS)
            put(Manifest.permission.GET_ACCOUNTS, Manifest.permission_group.CONTACTS)
            put(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission_group.LOCATION)
            put(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission_group.LOCATION)
            put(Manifest.permission.RECORD_AUDIO, Manifest.permission_group.MICROPHONE)
            put(Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.PHONE)
            put(Manifest.permission.CALL_PHONE, Manifest.permission_group.PHONE)
            put(Manifest.permission.ADD_VOICEMAIL, Manifest.permission_group.PHONE)
            put(Manifest.permission.USE_SIP, Manifest.permission_group.PHONE)
            put(Manifest.permission.SEND_SMS, Manifest.permission_group.SMS)
            put(Manifest.permission.RECEIVE_SMS, Manifest.permission_group.SMS)
            put(Manifest.permission.READ_SMS, Manifest.permission_group.SMS)
            put(Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission_group.SMS)
            put(Manifest.permission.RECEIVE_MMS, Manifest.permission_group.SMS)
            put(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE)
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                put(Manifest.permission.BODY_SENSORS, Manifest.permission_group.SENSORS)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                put(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission_group.PHONE)
                put(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission_group.PHONE)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                put(Manifest.permission.ACCEPT_HANDOVER, Manifest.permission_group.PHONE)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission_group.ACTIVITY_RECOGNITION)
                put(Manifest.permission.ACCESS_MEDIA_LOCATION, "android.permission-group.OTHER")
                put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission_group.LOCATION)
            }
        }
    }

    /**
     * Keeps input order within both result lists. A non-runtime permission goes straight to the
     * allowed list without reading the store.
     */
    override fun partitionByBlockTime(permissionList: List<String>): Pair<List<String>, List<String>> {
        val allowedPermission = mutableListOf<String>()
        val blockedPermission = mutableListOf<String>()

        permissionList.forEach { permission ->
            if (!runtimePermissions.contains(permission)) {
                allowedPermission.add(permission)
                return@forEach
            }
            val permissionGroup = getPermissionGroup(permission)
            // A group that was never denied reads 0, so its permissions are allowed as soon as the
            // clock exceeds the two-day window.
            val lastBlockTime = BlockTimeStore.getLastBlockTime(permissionGroup)
            // 被拒绝两天后才允许再次申请
            if (ElapsedClock.getElapsedTime() - lastBlockTime > 2 * 24 * 60 * 60 * 1000) {
                // The window is 2*24*60*60*1000 = 172,800,000 ms, and the test is strict. Example:
                // a denial at 1,000,000 checked at 173,800,000 gives a difference of exactly
                // 172,800,000, so the permission stays blocked.
                allowedPermission.add(permission)
            } else {
                blockedPermission.add(permission)
            }
        }
        return Pair(allowedPermission, blockedPermission)
    }

    /**
     * Overwrites the group's stored time with the current clock, so each denial restarts the
     * two-day window. Denying two permissions of one group writes that group twice with nearly the
     * same time. Non-runtime permissions are skipped, matching their always-allowed treatment in
     * partitionByBlockTime.
     */
    override fun recordDenied(deniedPermissionList: List<String>) {
        deniedPermissionList.forEach { permission ->
            if (!runtimePermissions.contains(permission)) {
                return@forEach
            }
            val permissionGroup = getPermissionGroup(permission)
            BlockTimeStore.setLastBlockTime(permissionGroup, ElapsedClock.getElapsedTime())
        }
    }

    /**
     * A permission missing from the map falls back to the OTHER group. All such permissions would
     * then share one block time.
     */
    private fun getPermissionGroup(permission: String): String {
        return permissionGroups[permission] ?: "android.permission-group.OTHER"
    }
}
