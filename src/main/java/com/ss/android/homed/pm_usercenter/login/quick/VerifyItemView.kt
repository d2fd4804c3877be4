/*
 * Shows one slot of a verification code, built from a number text and a placeholder view, with
 * only one of the two visible at a time. The owning view passes characters in through setNumber
 * and highlights or clears the placeholder through setHolderViewState.
 */
package com.ss.android.homed.pm_usercenter.login.quick

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R

class VerifyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect : ChangeQuickRedirect? = null
    }

    /**
     * Inflates into this FrameLayout itself, so the number and holder_view children that both
     * setters look up by id exist from construction on.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.uc_layout_verify_item_view, this)
    }

    // An empty value shows the placeholder instead of a digit
    fun setNumber(v : String) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, patchRedirect, false, 56332).isSupported) {
            return
        }
        if (v.isNullOrEmpty()) {
            findViewById<TextView>(R.id.number)!!.visibility = View.GONE
            findViewById<View>(R.id.holder_view)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.number)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.holder_view)!!.visibility = View.GONE
            findViewById<TextView>(R.id.number)!!.text = v
        }
    }

    /**
     * Only changes the placeholder's selected state, so the state holds whether or not a digit is
     * currently hiding the placeholder.
     */
    fun setHolderViewState(isSelected : Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isSelected) 1 else 0).toByte()), this, patchRedirect, false, 56330).isSupported) {
            return
        }
        findViewById<View>(R.id.holder_view)!!.isSelected = isSelected
    }
}
