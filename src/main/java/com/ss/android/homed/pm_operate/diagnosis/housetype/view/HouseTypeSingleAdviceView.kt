/*
 * Compound view that inflates its advice item layout into itself when constructed. setAdvice fills
 * that layout's single text field, and no other state is kept.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.uikit.textview.SSTextView

class HouseTypeSingleAdviceView(context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_create_house_advice, this, true)
    }

    fun setAdvice(advice: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(advice), this, changeQuickRedirect, false, 50862).isSupported) {
            return
        }
        // If text_advice is missing from the layout, the ?. skips the assignment. A null advice
        // leaves the field empty.
        findViewById<SSTextView>(R.id.text_advice)?.text = advice
    }
}
