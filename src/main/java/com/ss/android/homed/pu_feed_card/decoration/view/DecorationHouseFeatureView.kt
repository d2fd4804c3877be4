/*
 * Renders a 56dp form row for house features that opens a selection dialog when tapped. The dialog
 * is built from data.buildTab, keyed by this row's getType value. On submit, the chosen ids are
 * stored with setHouseFeatures and the row text is rebuilt with getFeatureText under the same key.
 * update uses the same key to refresh the row from the data source.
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

class DecorationHouseFeatureView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    override fun getView(): View = this

    init {
        LayoutInflater.from(context).inflate(R.layout.form_view_decoration_house_feature, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val data = dataHelper.getDataSource()
        // A new dialog is created on every tap, built from the tab data current at that moment.
        setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                FeatureSelectDialog(context, data.buildTab(getType()), object: FeatureSelectDialog.SubmitListener {
                    override fun onSubmit(ids: Set<Int>?) {
                        // The ids may be null and go to the data source unchanged. The text is
                        // refreshed right after, so the row shows the submission without waiting
                        // for update.
                        data.setHouseFeatures(ids)
                        findViewById<SSTextView?>(R.id.tvHouseFeature)?.text = data.getFeatureText(getType())
                    }
                }).show()
            }
        })
        val text: SSTextView? = findViewById(R.id.tvHouseFeature)
        text?.hint = TextSpanHelper.buildSpan("", LinkSpan.Builder()
            .setStrokeWidth(0f)
            .setTextColor(ContextCompat.getColor(context, R.color.text_assist_gy))
        )
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val data = dataHelper.getDataSource()
        findViewById<SSTextView?>(R.id.tvHouseFeature)?.text = data.getFeatureText(getType())
    }

    /**
     * buildTab and getFeatureText both receive this key, so the dialog and the row text are looked
     * up under the same value.
     */
    fun getType(): String = "type_house_feature"
}
