/*
 * Maps a few phone and storage permissions to a pair of string resources, a title and a hint, and
 * builds deduplicated summaries for a permission list. An unknown permission resolves to an empty
 * string, which the summary methods drop. A single distinct title or hint is returned as it is.
 * Several distinct titles collapse to one generic title, while several hints are joined one per
 * line in first-seen order.
 */
package com.evsaria.android.utils.permission.a

import android.Manifest
import android.content.Context
import com.evsaria.android.utils.R

/**
 * 权限标题、权限说明映射
 */
object PermissionLabels {

    /**
     * The first resource of each pair is the title and the second is the hint. Both phone
     * permissions share one pair and both storage permissions share another, so a list holding
     * both of them still yields one distinct entry.
     */
    private val labelResIds = hashMapOf(
        Manifest.permission.READ_PHONE_STATE to Pair(R.string.permission_phone_access_1, R.string.permission_phone_access_3),
        Manifest.permission.CALL_PHONE to Pair(R.string.permission_phone_access_1, R.string.permission_phone_access_3),

        Manifest.permission.WRITE_EXTERNAL_STORAGE to Pair(R.string.permission_storage_access_1, R.string.permission_storage_access_3),
        Manifest.permission.READ_EXTERNAL_STORAGE to Pair(R.string.permission_storage_access_1, R.string.permission_storage_access_3)
    )

    /**
     * 权限标题
     */
    fun getLabel(context: Context, permission: String): String {
        return labelResIds[permission]?.run {
            context.getString(first)
        } ?: ""
    }

    /**
     * 权限文案
     */
    fun getHint(context: Context, permission: String): String {
        return labelResIds[permission]?.run {
            context.getString(second)
        } ?: ""
    }

    /**
     * 权限标题摘要
     * @param permissions 权限列表
     */
    fun getLabelSummary(context: Context, permissions: List<String>): String {
        if (permissions.isEmpty()) return ""
        val permissionLabelSet = mutableSetOf<String>()
        permissions.forEach {
            getLabel(context, it)
                .let {permissionPrompt ->
                    if (permissionPrompt.isNotEmpty()){
                        permissionLabelSet.add(permissionPrompt)
                    }
                }
        }
        // Example: READ_PHONE_STATE plus CALL_PHONE give one distinct title, which is returned
        // directly; adding WRITE_EXTERNAL_STORAGE makes two distinct titles and returns
        // permission_hint_title.
        return when(permissionLabelSet.size) {
            0 -> ""
            1 -> permissionLabelSet.first()
            else -> context.getString(R.string.permission_hint_title)
        }
    }

    /**
     * 权限文案摘要
     * @param permissions 权限列表
     */
    fun getHintSummary(context: Context, permissions: List<String>): String {
        if (permissions.isEmpty()) return ""
        val permissionHintSet = LinkedHashSet<String>()

        permissions.forEach {
            getHint(context, it)
                .let {permissionPrompt ->
                    if (permissionPrompt.isNotEmpty()){
                        permissionHintSet.add(permissionPrompt)
                    }
                }
        }
        return when(permissionHintSet.size) {
            0 -> ""
            1 -> permissionHintSet.first()
            else -> joinLines(permissionHintSet)
        }
    }

    /**
     * Appends a newline after every element except the last, so the result has no trailing
     * newline.
     */
    private fun joinLines(set: LinkedHashSet<String>): String {
        val builder = StringBuilder("")
        set.forEachIndexed { index, s ->
            builder.append(s)
            if (index != set.size - 1){
                builder.append('\n')
            }
        }
        return builder.toString()
    }
}
