package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.uikit.textview.SSEditText

/**
 * The demand row of the IM form: a tap opens the demand-detail page through the form callback; the
 * text shown (set back by update) is kept as the detail's demand description; the configured
 * prompt is shown as the hint.
 */
class DecorationDemandDetailView4IM(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_decoration_demand_detail_4im, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getView(): View = this

    fun getType() = "type_demand_detail"

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        val edit = findViewById<SSEditText>(R.id.et_demand_detail) ?: return
        edit.hint = dataSource.getConfigText()
        edit.addTextChangedListener(DemandWatcher(dataSource))
        // The row opens the form's demand-detail page (the write page's onValueChanged: prompt, text).
        edit.isFocusable = false
        edit.setOnClickListener { callback?.onValueChanged(dataSource.getConfigText() ?: "", dataSource.getDemandDesc() ?: "") }
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val desc = dataHelper.getDataSource().getDemandDesc()
        val edit = findViewById<SSEditText>(R.id.et_demand_detail) ?: return
        // Rewriting the same text would move the cursor while the user types.
        if (edit.text?.toString().orEmpty() != desc.orEmpty()) {
            edit.setText(desc)
        }
    }

    override fun setShown(shown: Boolean) {
        if (!shown) {
            findViewById<SSEditText>(R.id.et_demand_detail)?.clearFocus()
        }
    }

    private class DemandWatcher(private val dataSource: DecorationDataHelper2) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            dataSource.setDemandDesc(s?.toString())
        }
    }
}
