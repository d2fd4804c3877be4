/*
 * Shows a house-type field for the decoration form and edits it with a four-column wheel picker.
 * The column entries come from typeOptions. bind installs a click handler that builds the picker,
 * preselects it from the data source's room counts, and on selection writes both the label and the
 * counts back. update only redraws the label from the stored counts. Stored counts equal picker
 * positions with the first column raised by one, so increaseFirst and decreaseFirst must stay
 * exact inverses.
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

class DecorationHouseTypeView4IM(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {
    /**
     * Wheel columns for the picker: picker position i indexes typeOptions[i]. The first column has
     * ten entries and the other three have five each, so the four columns line up with the four
     * room-count slots.
     */
    @JvmField
    val typeOptions: Array<List<String>> = arrayOf(
            mutableListOf(
                    "", "", "", "",
                    "", "", "", "", "", ""
            ),
            mutableListOf("", "", "", "", ""),
            mutableListOf("", "", "", "", ""),
            mutableListOf("", "", "", "", "")
    )

    init {
        // Attaching to this merges the layout's children into this ConstraintLayout, which is why
        // the findViewById calls below can be made on this view.
        LayoutInflater.from(context).inflate(R.layout.view_decoration_house_type_4im, this, true)
        // Replaces any params the caller set, giving full width and a fixed 88dp height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dpToPx(88))
    }

    override fun getView(): View = this

    /**
     * Same key the factory maps to this class in IM mode.
     */
    fun getType() = "type_house_type"

    override fun bind(dataHelper: DecorationDataHelper, formCallback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        // A new picker is built on every click, and it captures the data source read at bind time.
        setOnClickListener {
            PickerDialog<String>(context).apply {
                setWheelData(*typeOptions)
                setSelectListener(object : PickerDialog.OnSelectListener {
                    override fun onSelect(positions: IntArray?) {
                        // Selections without exactly four positions are ignored, leaving both the
                        // label and the stored counts unchanged.
                        if (positions != null && positions.size == 4) {
                            this@DecorationHouseTypeView4IM.findViewById<SSTextView>(R.id.text_house_type)?.text = getSelectionText(positions)
                            // Stores the first column one higher than its picker position. For
                            // example, picks [2,1,0,1] are saved as [3,1,0,1].
                            dataSource.setRoomCounts(increaseFirst(positions))
                        }
                    }
                })
                // Nothing chosen yet: start the picker at the first option of every column
                setSelectedPositions(if (dataSource.getRoomCounts().all { it <= 0 }) intArrayOf(1, 1, 1, 1) else decreaseFirst(dataSource.getRoomCounts()))
            }
        }

        findViewById<SSTextView>(R.id.text_house_type)?.hint = TextSpanHelper.buildSpan("",
                LinkSpan.Builder()
                        .setStrokeWidth(0f)
                        .setTextColor(ContextCompat.getColor(context, R.color.c_1080d5)))
    }

    override fun update(dataHelper: DecorationDataHelper, formCallback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        // Reverses the offset before lookup, so stored [3,1,0,1] shows the entries at positions
        // [2,1,0,1]. Counts that are null or not four long produce an empty label.
        findViewById<SSTextView>(R.id.text_house_type)?.text = getSelectionText(decreaseFirst(dataSource.getRoomCounts()))
    }

    /**
     * Returns null for null input or any size other than four. Only slot 0 changes and the others
     * are copied through.
     */
    private fun increaseFirst(counts: IntArray?): IntArray? {
        if (counts == null || counts.size != 4) return null
        val newValue = counts[0] + 1
        return intArrayOf(newValue, counts[1], counts[2], counts[3])
    }

    private fun decreaseFirst(counts: IntArray?): IntArray? {
        if (counts == null || counts.size != 4) return null
        val newValue = counts[0] - 1
        return intArrayOf(newValue, counts[1], counts[2], counts[3])
    }

    /**
     * Joins the non-blank entries picked in each column. An out-of-range position gives null from
     * getOrNull and is skipped, and null or wrongly sized input yields "".
     */
    private fun getSelectionText(positions: IntArray?): String {
        val selectionText = StringBuilder()
        positions?.takeIf { it.size == 4 }?.apply {
            forEachIndexed { index, it ->
                typeOptions[index].getOrNull(it)?.takeIf { it.isNotBlank() }?.let {
                    selectionText.append(it)
                }
                // Only the first three columns get a trailing space, and only when their own entry
                // was appended, so skipped columns leave no double spaces.
                if (index < 3) {
                    typeOptions[index].getOrNull(it)?.takeIf { it.isNotBlank() }?.let {
                        selectionText.append(" ")
                    }
                }
            }
        }
        return selectionText.toString()
    }
}
