/*
 * Renders a 56dp form row with a decimal input for the house area and keeps the typed value in
 * step with the data source. bind sets up the field and attaches a watcher that stores every
 * accepted edit. update pushes a stored positive area back into the field, which runs that same
 * watcher. setShown(false) takes focus away from the field.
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
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.text.AreaTextFormatter
import com.ss.android.homed.pu_feed_card.decoration.text.DecimalInputFilter
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.uikit.textview.SSEditText
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils

class DecorationHouseAreaView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    override fun getView(): View = this

    init {
        LayoutInflater.from(context).inflate(R.layout.form_view_decoration_house_area, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val data = dataHelper.getDataSource()
        val edit: SSEditText? = findViewById(R.id.editHouseArea)
        // If the field is absent, bind returns before setting anything up.
        edit ?: return
        edit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        edit.filters = arrayOf(DecimalInputFilter())
        edit.hint = TextSpanHelper.buildSpan("", LinkSpan.Builder()
            .setStrokeWidth(0f)
            .setTextColor(ContextCompat.getColor(edit.context, R.color.text_assist_gy))
        )
        // The watcher writes to the same data source that update reads, so text set by update is
        // parsed and stored again.
        edit.addTextChangedListener(AreaTextWatcher(edit, data))
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val data = dataHelper.getDataSource()
        // A zero or negative area leaves the field's current text as it is.
        if (data.getHouseArea() > 0) {
            val edit: SSEditText? = findViewById(R.id.editHouseArea)
            edit?.setText(AreaTextFormatter.format(data.getHouseArea()))
        }
    }

    override fun setShown(shown: Boolean) {
        if (!shown) {
            val edit: SSEditText? = findViewById(R.id.editHouseArea)
            edit?.clearFocus()
        }
    }

    fun getType(): String = "type_house_area"

    private class AreaTextWatcher(
        private val editText: SSEditText, private val data: DecorationDataHelper2
    ) : TextWatcher {

        /**
         * The last accepted area, kept so that an entry over the cap can be rolled back to it.
         */
        private var lastValue = 0f

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val current = s?.toString()
            // A leading zero is dropped; the edit triggers this callback again
            if (current?.startsWith("0") == true) {
                s?.replace(0, 1, "")
                return
            }
            // Text that is not a number, such as an empty field or a lone decimal point, counts as
            // 0.
            val value = current?.toFloatOrNull() ?: 0f
            // Values at or above the cap fall back to the last accepted one
            if (value >= 10000f) {
                // Example: with 1234 accepted, typing a fifth digit gives 12345, so the text is
                // reset to the formatted 1234. That reset runs this method again with a value
                // below the cap, which is then accepted.
                editText.setText(AreaTextFormatter.format(lastValue))
                // Keeps the cursor after the restored text so the user can keep typing.
                editText.setSelection(editText.length())
            } else {
                lastValue = value
            }
            // Both branches reach this line, so the data source gets the last accepted value,
            // never one at or over the cap.
            data.setHouseArea(lastValue)
        }
    }
}
