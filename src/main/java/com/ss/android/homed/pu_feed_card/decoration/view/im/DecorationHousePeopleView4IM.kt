/*
 * Shows the household head counts as one line of text and lets a tap change them through a
 * four-wheel picker. bind() installs the tap handler and the hint, and update() redraws the text
 * from the counts held by the data source. Both the picker's select listener and update() turn a
 * four-entry index array into text through formatValues, and findChildView caches the child views
 * they look up.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.picker.PickerDialog

class DecorationHousePeopleView4IM(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    /**
     * Created on the first findChildView call; it maps view ids to views already found.
     */
    private var viewCache: HashMap<Int, View>? = null
    override fun getView(): View = this
    /**
     * One list per picker wheel, sized 10, 4, 5 and 5; the index picked on each wheel is stored as
     * that slot's count.
     */
    val options = arrayOf(
        mutableListOf("", "", "", "", "", "", "", "", "", ""),
        mutableListOf("", "", "", ""),
        mutableListOf("", "", "", "", ""),
        mutableListOf("", "", "", "", "")
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.decoration_im_house_people_view, this, true)
        // Fixed 88dp row height, set after inflation, replacing any layout params passed in from
        // XML.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(88)
        )
    }

    override fun prepare() {
        super.prepare()
    }

    override fun setShown(shown: Boolean) {
        super.setShown(shown)
    }

    override fun bind(
        dataHelper: DecorationDataHelper,
        formCallback: DecorationFormCallback?
    ) {
        val dataSource = dataHelper.getDataSource()
        // Each tap builds a new picker, so the wheels start from the stored counts rather than
        // from an earlier dialog's state.
        setOnClickListener {
            val pickerDialog = PickerDialog<String>(context)
            pickerDialog.setWheelData(*options)
            pickerDialog.setSelectListener(object : PickerDialog.OnSelectListener {
                override fun onSelect(ints: IntArray?) {
                    // Only a full four-entry selection, one per wheel, is stored; any other result
                    // leaves the counts and text unchanged.
                    if (ints != null && ints.size == 4) {
                        dataSource.setPeopleCounts(ints)
                        (findChildView(R.id.text_house_people) as SSTextView).text =
                            formatValues(ints)
                    }
                }
            })
            // Preselect only when at least one count has been chosen
            pickerDialog.setSelectedPositions(if (dataSource.getPeopleCounts().any { it > 0 }) dataSource.getPeopleCounts() else intArrayOf())
        }
        (findChildView(R.id.text_house_people) as SSTextView?)?.hint = TextSpanHelper.buildSpan(
            "",
            LinkSpan.Builder().setStrokeWidth(0F)
                .setTextColor(ContextCompat.getColor(context, R.color.Link2))
        )
    }

    override fun update(
        dataHelper: DecorationDataHelper,
        formCallback: DecorationFormCallback?
    ) {
        val dataSource = dataHelper.getDataSource()
        (findChildView(R.id.text_house_people) as SSTextView?)?.text =
            formatValues(dataSource.getPeopleCounts())
    }

    /**
     * Builds the label from one index per wheel: index 0 adds nothing, an index past the end of
     * its wheel adds nothing through getOrNull, and a blank entry is skipped. For example, [2, 1,
     * 0, 3] gives wheel 0's entry 2, wheel 1's entry 1 and wheel 3's entry 3. A null array or one
     * without exactly four entries gives an empty string.
     */
    private fun formatValues(ints: IntArray?): String {
        val sb = StringBuilder()
        if (ints != null && ints.size == 4) {
            ints.forEachIndexed { ix, i ->
                var value: String? = null
                if (i > 0) {
                    value = options[ix].getOrNull(i)
                    if (!value.isNullOrBlank()) {
                        sb.append(value)
                    }
                }
                // Adds a separator only after a non-blank value in the first three slots, so the
                // fourth slot never adds a trailing space.
                if (ix < 3) {
                    if (!value.isNullOrBlank()) {
                        sb.append(" ")
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * Only found views are cached, so an id with no matching child is looked up again on every
     * call.
     */
    private fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }

    val type: String get() = "type_house_people"
}
