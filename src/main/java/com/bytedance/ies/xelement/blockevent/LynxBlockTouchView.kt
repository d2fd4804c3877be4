/*
 * A UI element whose native view takes every touch it receives. createView builds that view
 * through createTouchView.
 */
package com.bytedance.ies.xelement.blockevent

import android.content.Context
import android.view.MotionEvent
import com.lynx.tasm.behavior.ui.view.UISimpleView
import com.lynx.tasm.behavior.ui.view.a

class LynxBlockTouchView : UISimpleView<a> {
    protected constructor() : super(null as Context?)

    override fun createView(context: Context): a {
        return createTouchView(context)
    }

    fun createTouchView(context: Context): a {
        return BlockTouchView(context)
    }

    class BlockTouchView(context: Context) : a(context) {
        /**
         * Returning true for every event, null included, claims each gesture from its down event
         * onward.
         */
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            //拦截事件，阻止触摸事件透传
            return true
        }
    }
}
