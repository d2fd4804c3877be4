/*
 * A ConstraintLayout that inflates the advisory bubble layout into itself and shows one line of
 * text in tv_advisory. Every constructor delegates to the three-argument one, so the bubble layout
 * is inflated once, however the view is created.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.view.advisory_bubble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ss.android.homed.pm_usercenter.R
import kotlinx.android.synthetic.main.usercenter_other_parallel_advisory_bubble.view.*

class AdvisoryBubbleView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.usercenter_other_parallel_advisory_bubble, this)
    }

    // A null message clears the text.
    fun setText(message: String?) {
        tv_advisory?.text = message
    }

}
