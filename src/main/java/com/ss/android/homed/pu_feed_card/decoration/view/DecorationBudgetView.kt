/*
 * Shows a single-line numeric input for the decoration budget inside a decoration form and keeps
 * it in step with the form's data source. bind sets up the edit text and attaches a Watcher that
 * cleans each edit and passes the result to setBudget. update writes a stored positive budget back
 * into the field, and setShown clears focus when the view is hidden. Both bind and update find the
 * same edit text by id. Each method first lets PatchProxy.proxy answer and returns early when it
 * does.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.uikit.textview.SSEditText
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils

class DecorationBudgetView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    init {
        // Inflates the layout into this view and fixes the height at 56dp with the parent's full
        // width.
        LayoutInflater.from(context).inflate(2131493069, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    fun getType(): String {
        return "type_decoration_budget"
    }

    override fun getView(): View = this

    override fun bind(helper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val proxy = PatchProxy.proxy(arrayOf(helper, callback), this, quickRedirect, false, 66443)
        if (proxy.isSupported) {
            return
        }

        val dataHelper = helper.getDataSource()
        val etInput = findViewById<SSEditText>(R.id.et_decoration_form_edit_text)
        // Number-only input leaves the Watcher to handle just leading zeros, empty text and the
        // upper limit.
        etInput?.run {
            inputType = InputType.TYPE_CLASS_NUMBER
            addTextChangedListener(Watcher(this, dataHelper))
            hint =
                TextSpanHelper.buildSpan("", LinkSpan.Builder().setStrokeWidth(0.0f).setTextColor(ContextCompat.getColor(context, 2131100204)))
        }
    }

    override fun update(helper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val proxy = PatchProxy.proxy(
            arrayOf(helper, callback),
            this,
            quickRedirect,
            false,
            66439
        )
        if (proxy.isSupported) {
            return
        }

        val dataHelper = helper.getDataSource()
        // A budget of 0 or less leaves the field unchanged. If bind has already attached the
        // Watcher, this setText runs it, which passes the same value back through setBudget.
        if (dataHelper.getBudget() > 0) {
            val etInput = findViewById<SSEditText>(R.id.et_decoration_form_edit_text)
            etInput?.setText("${dataHelper.getBudget()}")
        }
    }

    override fun setShown(shown: Boolean) {
        // The Boolean goes to PatchProxy as a byte: 1 for shown, 0 for hidden.
        if (PatchProxy.proxy(
                arrayOf<Any>((if (shown) 1 else 0).toByte()),
                this,
                quickRedirect,
                false,
                66440
            ).isSupported
        ) {
            return
        }
        if (!shown) {
            // 做收起后的恢复处理(清除输入焦点)
            val etInput = findViewById<SSEditText>(R.id.et_decoration_form_edit_text)
            etInput?.clearFocus()
        }
    }

    override fun prepare() {
        val proxy = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 66442)
        if (proxy.isSupported) {
            return
        }
        super.prepare()
    }

    /**
     * Turns each edit of the budget field into an integer and stores it. It keeps the last
     * accepted value between edits so that an entry over the limit can be rolled back.
     */
    class Watcher internal constructor(private val text: SSEditText, private val dataHelper: DecorationDataHelper2) : TextWatcher {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Last budget accepted below 10000; it starts at 0 and is what setBudget receives at the
         * end of every full pass.
         */
        private var lastValue = 0
        override fun afterTextChanged(s: Editable?) {
            if (PatchProxy.proxy(
                    arrayOf(s),
                    this,
                    quickRedirect,
                    false,
                    66437
                ).isSupported
            ) {
                return
            }
            var budget = 0
            run {
                val text = s?.toString()
                // Editable.replace fires this watcher again with the first zero removed, so this
                // pass returns without storing anything and the nested pass stores the result. For
                // example, "05" becomes "5" with budget 5, and repeated leading zeros are removed
                // one per pass.
                if (text != null && text.startsWith("0")) {
                    s?.run { replace(0, 1, "") } // 避免输入0开头的预算
                    return
                }
                // Empty or unparsable text counts as 0, so clearing the field stores a budget of
                // 0.
                budget = text?.toIntOrNull() ?: 0
            }
            // Example: with 1234 stored, typing a fifth digit gives 12345, so the text is reset to
            // "1234" with the cursor at the end and setBudget receives 1234 again. The setText
            // call also reruns this watcher on the restored text.
            if (budget >= 10000) {
                // 超过上限时恢复为上一次的有效值
                text.setText("$lastValue")
                val etInput = text.findViewById<SSEditText>(R.id.et_decoration_form_edit_text)
                val length = etInput?.length() ?: 0
                text.setSelection(length)
            } else {
                lastValue = budget
            }
            dataHelper.setBudget(lastValue)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
