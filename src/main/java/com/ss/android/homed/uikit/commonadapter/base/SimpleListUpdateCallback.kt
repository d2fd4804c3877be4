package com.ss.android.homed.uikit.commonadapter.base

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * A ListUpdateCallback that does nothing; callers override only the updates they care about.
 */
open class SimpleListUpdateCallback : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) {}
    override fun onRemoved(position: Int, count: Int) {}
    override fun onMoved(fromPosition: Int, toPosition: Int) {}
    override fun onChanged(position: Int, count: Int, payload: Any?) {}
}
