/*
 * Inflates the back-home bar layout into itself and turns a click anywhere on the bar into a call
 * on an optional BackHomeClickListener. The constructor installs the click handler once.
 * setBackHomeClickListener can be called at any later time, because the handler reads the stored
 * listener only when a click happens. Each method first asks PatchProxy and skips its own body
 * when the returned result reports isSupported.
 */
package com.ss.android.homed.uikit.refresh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

internal class BackHomeBar : ConstraintLayout {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Patch redirect used by the bar's click listener
        @JvmField
        var clickChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // Passing true attaches the inflated views as direct children of this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.refresh_layout_back_home_bar, this, true)

        initClickListener()
    }

    fun initClickListener() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 69960).isSupported) return

        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, clickChangeQuickRedirect, false, 69959).isSupported) return

                // Clicks that arrive before a listener is set are ignored.
                backHomeListener?.onBackHomeClick()
            }
        })
    }

    private var backHomeListener: BackHomeClickListener? = null
    fun setBackHomeClickListener(listener: BackHomeClickListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 69963).isSupported) return

        backHomeListener = listener
    }
}
