/*
 * Maps a view type to a new delegate view holder; implementations may return null.
 */
package com.ss.android.homed.uikit.commonadapter.delegate

import android.content.Context
import android.view.ViewGroup

interface DelegateViewHolderFactory {

    fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): DelegateViewHolder<*>?
}
