/*
 * Shows a house-type row whose tap builds a four-wheel picker and whose label spells out the four
 * chosen counts. Picker selections go into the data source through incrementFirst, and stored
 * counts come back as wheel positions through decrementFirst, so the first stored count is one
 * more than its wheel position. bind wires the tap and the hint; update redraws the label from the
 * stored counts.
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
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.picker.PickerDialog

class DecorationHouseTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    /**
     * One option list per picker wheel, indexed by wheel position: the first wheel has ten entries
     * and the other three have five each. formatCounts looks labels up here by the same positions.
     */
    private val houseTypeOptions = arrayOf(
        listOf("","","","","","","","","",""),
        listOf("","","","",""),
        listOf("","","","",""),
        listOf("","","","","")
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.pu_feed_card_decoration_view_house_type, this, true)
        // Full parent width with a fixed 56dp row height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    override fun getView(): View {
        return this
    }

    fun getType(): String {
        return "type_house_type"
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        // A fresh picker is built on every tap, so it always starts from the counts stored at that
        // moment.
        setOnClickListener {
            val picker = PickerDialog<String>(context).apply {
                setWheelData(*houseTypeOptions)
                setSelectListener(object : PickerDialog.OnSelectListener {
                    override fun onSelect(selects: IntArray?) {
                        // Only a full set of four positions is used; any other result leaves both
                        // the label and the stored counts unchanged.
                        if (selects?.size == 4) {
                            findViewById<SSTextView>(R.id.text_house_type)?.text = formatCounts(selects)
                            dataSource.setRoomCounts(incrementFirst(selects))
                        }
                    }
                })
            }
            // With nothing chosen yet (every count zero or less, or no counts at all), each wheel
            // starts at position 1. Otherwise the stored counts are converted back, e.g. stored
            // [3,2,1,1] gives positions [2,2,1,1].
            val roomCounts = dataSource.getRoomCounts()
            picker.setSelectedPositions(
                if (roomCounts.all { it <= 0 })
                    intArrayOf(1,1,1,1)
                else
                    decrementFirst(dataSource.getRoomCounts())
            )
        }

        findViewById<SSTextView>(R.id.text_house_type)?.hint = TextSpanHelper.buildSpan(""
            , LinkSpan.Builder()
                .setStrokeWidth(0f)
                .setTextColor(ContextCompat.getColor(context, R.color.pure_color_208dff))
        )
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        findViewById<SSTextView>(R.id.text_house_type)?.apply {
            // Stored counts are shifted back to wheel positions before lookup. A stored first
            // count of 0 becomes -1, which matches no label, so that wheel adds nothing.
            text = formatCounts(decrementFirst(dataSource.getRoomCounts()))
        }
    }

    // The stored first count is the picker position plus one.
    private fun incrementFirst(counts: IntArray?): IntArray? {
        return if (counts?.size == 4) {
            intArrayOf(counts[0] + 1, counts[1], counts[2], counts[3])
        } else null
    }

    /**
     * Inverse of incrementFirst, turning stored counts into wheel positions; it also returns null
     * unless there are exactly four values.
     */
    private fun decrementFirst(counts: IntArray?): IntArray? {
        return if (counts?.size == 4) {
            intArrayOf(counts[0] - 1, counts[1], counts[2], counts[3])
        } else null
    }

    /**
     * Joins the label at each wheel's position, with one space after each non-blank label except
     * the last. Blank labels and positions outside a wheel's list add nothing, and null or
     * wrong-size input yields an empty string. For example, positions [2,1,0,3] join the third
     * label of wheel one, the second of wheel two, the first of wheel three and the fourth of
     * wheel four.
     */
    private fun formatCounts(counts: IntArray?): String {
        val builder = StringBuilder()
        counts?.takeIf { it.size == 4 }?.run {
            for ((i, v) in this.withIndex()) {
                houseTypeOptions[i].getOrNull(v)?.let {
                    if (it.isNotBlank())
                        builder.append(it)
                }
                if (i < this.size - 1) {
                    houseTypeOptions[i].getOrNull(v)?.let {
                        if (it.isNotBlank())
                            builder.append(" ")
                    }
                }
            }
        }
        return builder.toString()
    }
}
