/*
 * Shows a second text under the first only when the first leaves room below maxLines. setTexts
 * stores both texts, shows the first alone and marks a refresh. The next onMeasure, after
 * measuring that first text, calls applyText, which reads lineCount and, if it is below maxLines,
 * replaces the content with both texts joined by a newline. onSizeChanged restarts this check when
 * the width changes, since a new width can change how many lines the first text wraps to.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class FirstTextPriorityTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * True from a text change until the next measure has checked the line count.
     */
    private var needsRefresh: Boolean = false
    /**
     * Both texts are kept so that a width change can show the first alone again and redo the
     * check.
     */
    private var firstText: CharSequence? = null
    private var secondText: CharSequence? = null

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, quickRedirect, false, 53446).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Cleared after applyText so that the layout pass started by its setText does not check
        // the combined text against maxLines again.
        if (needsRefresh) {
            applyText()
            needsRefresh = false
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, quickRedirect, false, 53447).isSupported) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // Showing the first text alone again lets the next measure recount its lines at the new
        // width.
        if (w != oldw && (firstText != null || secondText != null)) {
            needsRefresh = true
            super.setText(firstText)
            requestLayout()
        }
    }

    private fun applyText() {
        if (PatchProxy.proxy(emptyArray(), this, quickRedirect, false, 53441).isSupported) {
            return
        }
        // Example: with maxLines 2, a first text that wraps to 2 lines stays alone, while one that
        // takes 1 line gets the second text added under it.
        if(lineCount >= maxLines)
            return
        if (firstText.isNullOrBlank()) {
            super.setText(secondText)
        } else if (secondText != null) {
            super.setText("$firstText\n$secondText")
        }
    }


    /**
     * Shows [firstText] first; on the next measure, if it takes fewer lines than maxLines,
     * both texts are shown on separate lines.
     */
    fun setTexts(firstText: CharSequence?, secondText: CharSequence?) {

        if (PatchProxy.proxy(arrayOf(firstText, secondText), this, quickRedirect, false, 53444).isSupported) {
            return
        }
        this.firstText = firstText
        this.secondText = secondText
        needsRefresh = true
        super.setText(this.firstText)

    }

}
