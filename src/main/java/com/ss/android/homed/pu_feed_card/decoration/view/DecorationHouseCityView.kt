/*
 * Renders a 56dp form row that shows the chosen city and passes taps on the row to the form
 * callback. bind installs the click listener and the hint, and update writes the data source's
 * location name into the text view.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils

class DecorationHouseCityView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    override fun getView(): View = this

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.form_view_decoration_house_city, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val data = dataHelper.getDataSource()
        // The city is read once here and held by the listener, so a tap reports the city as it was
        // at the last bind, not any later change.
        setOnClickListener(CityClickListener(callback, data.getCity()))
        val text: SSTextView? = findViewById(R.id.text_house_city)
        text?.hint = TextSpanHelper.buildSpan("", LinkSpan.Builder()
            .setStrokeWidth(0f)
            .setTextColor(ContextCompat.getColor(context, R.color.text_assist_gy))
        )
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        // Unlike bind, this asserts that the text view exists, so a layout without it makes update
        // throw.
        val text: SSTextView = findViewById(R.id.text_house_city)!!
        text.text = dataHelper.getDataSource().getLocationName()
    }

    fun getType(): String = "type_house_city"

    /**
     * Passes its held city to onCitySelected. With a null callback a tap does nothing, and a null
     * city is passed on unchanged.
     */
    private class CityClickListener(
        private val callback: DecorationFormCallback?,
        private val city: ICity?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            callback?.onCitySelected(city)
        }
    }
}
