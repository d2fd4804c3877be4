/*
 * Delegate holder whose bindData ignores its arguments, leaving the view unchanged.
 */
package com.ss.android.homed.uikit.commonadapter.delegate

class UnKnowDelegateViewHolder : DelegateViewHolder<Any>() {
    override fun bindData(data: Any, position: Int) {
    }
}
