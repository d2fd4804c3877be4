/*
 * Callback interface for two events: comment data changed, and comment data cleared.
 */
package com.ss.android.homed.pm_ad.comment.adapter

interface AdCommentCallback {

    fun onDataChanged()

    fun onDataCleared()
}
