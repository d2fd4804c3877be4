/*
 * Shows a style-preference row whose tap opens a feature selection dialog built from the data
 * source's tab for this view's type key. On submit, the chosen indices are stored and the row text
 * is refreshed from getFeatureText for the same key. update uses the same call to redraw the text.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.pu_feed_card.decoration.view.tag.FeatureSelectDialog
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils

class DecorationStylePreferenceView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), DecorationView{

    init {
        LayoutInflater.from(context).inflate(R.layout.pu_feed_card_decoration_view_style_preference, this, true)
        // Fixed 56dp height at full parent width.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    override fun getView(): View {
        return this
    }

    fun getType(): String {
        return "type_style_preference"
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        setOnClickListener {
            // A new dialog is built on each tap, so it receives the tab state current at that
            // moment.
            FeatureSelectDialog(context, dataSource.buildTab(getType()),
                object : FeatureSelectDialog.SubmitListener {
                    override fun onSubmit(selectedFeatureIndices: Set<Int>?) {
                        // Storing before reading the text keeps the label in step with the
                        // submitted indices; a null set is passed to the data source as is.
                        dataSource.setStylePreferences(selectedFeatureIndices)
                        findViewById<SSTextView>(R.id.tv_style_preference)?.text =
                            dataSource.getFeatureText(getType())
                    }
                }
            ).show()
        }

        // The hint is styled as a zero-stroke span in the pure_color_208dff color.
        findViewById<SSTextView>(R.id.tv_style_preference)?.hint = TextSpanHelper.buildSpan(""
            , LinkSpan.Builder()
                .setStrokeWidth(0f)
                .setTextColor(ContextCompat.getColor(context, R.color.pure_color_208dff))
        )
    }

    /**
     * Redraws the label from the stored preferences and leaves the click handler set in bind
     * untouched.
     */
    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        findViewById<SSTextView>(R.id.tv_style_preference)?.apply {
            text = dataSource.getFeatureText(getType())
        }
    }
}
