/*
 * Shows a form row where the user picks four people counts on a picker wheel, then shows the
 * picked options as text. bind sets a click handler that opens a PickerDialog over peopleOptions.
 * A valid selection is stored in the DecorationDataHelper2 data source and the text view is
 * rewritten. update later redraws that text from the stored counts. formatSelection turns position
 * arrays into text for both paths, and findViewCached memoizes their child lookups.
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
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.span.LinkSpan
import com.evsaria.android.uikit.span.TextSpanHelper
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.picker.PickerDialog

class DecorationHousePeopleView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {
    val type: String get() = "type_house_people"
    private var viewCache: HashMap<Int, View>? = null
    override fun getView(): View = this


    /**
     * Builds text from one position per wheel. Input not exactly four long gives empty text. A
     * position of zero or below, or past its row's end, adds nothing. A space follows each added
     * option except at the last index. For example [0, 1, 0, 3] skips wheels 0 and 2 and gives row
     * 1's entry 1, a space, then row 3's entry 3.
     */
    private fun formatSelection(selected: IntArray?): String {
        val builder = StringBuilder()
        if (selected != null && selected.size == 4) selected.forEachIndexed { index, selection ->
            val option = if (selection > 0) peopleOptions[index].getOrNull(selection) else null
            if (!option.isNullOrBlank()) {
                builder.append(option)
            }
            if (index < selected.size - 1 && !option.isNullOrBlank()) {
                builder.append(" ")
            }
        }
        return builder.toString()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.pu_feed_card_layout_decoration_people, this, true)
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dpToPx(56))
    }

    override fun prepare() {
        super.prepare()
    }

    override fun setShown(shown: Boolean) {
        super.setShown(shown)
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource: DecorationDataHelper2 = dataHelper.getDataSource()
        // A new PickerDialog is built on each click, so its preset positions come only from the
        // stored counts.
        setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val picker = PickerDialog<String>(context)
                picker.setWheelData(*peopleOptions)
                picker.setSelectListener(object : PickerDialog.OnSelectListener {
                    override fun onSelect(selected: IntArray?) {
                        // Only arrays that match the four wheels are accepted, which also passes
                        // formatSelection's size check. Anything else leaves the stored counts and
                        // the text unchanged.
                        if (selected == null || selected.size != peopleOptions.size) {
                            return
                        }
                        dataSource.setPeopleCounts(selected)
                        (findViewCached(R.id.text_house_people) as SSTextView).text = formatSelection(selected)
                    }
                })
                // nothing chosen yet: open the picker without a preselection
                val emptySelections = dataSource.getPeopleCounts().all { return@all it <= 0 }
                // A count of zero or below counts as unchosen. When all four are unchosen, an
                // empty array is passed instead of the stored counts.
                picker.setSelectedPositions(if (emptySelections) intArrayOf() else dataSource.getPeopleCounts())
            }
        })

        (findViewCached(R.id.text_house_people) as SSTextView?)?.also {
            it.hint = TextSpanHelper.buildSpan("", LinkSpan.Builder().setStrokeWidth(0f).setTextColor(ContextCompat.getColor(context, R.color.gray_9)))
        }
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource: DecorationDataHelper2 = dataHelper.getDataSource()
        (findViewCached(R.id.text_house_people) as SSTextView?)?.also {
            // Only redraws from the stored counts and sets no listener, so taps work only after
            // bind has run.
            it.text = formatSelection(dataSource.getPeopleCounts())
        }
    }

    /**
     * One row per wheel, indexed in step with the positions given to setPeopleCounts. Each row's
     * size limits which positions formatSelection can show.
     */
    val peopleOptions: Array<List<String>> = arrayOf(
            arrayListOf<String>("", "", "", "", "", "", "", "", "", ""),
            arrayListOf<String>("", "", "", ""),
            arrayListOf<String>("", "", "", "", ""),
            arrayListOf<String>("", "", "", "", "")
    )

    /**
     * Creates the cache lazily and keeps only successful lookups, so a missing id is searched
     * again on every call.
     */
    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        val view = viewCache?.get(id)
        if (view == null) {
            val newView = findViewById<View>(id) ?: return null
            viewCache!![id] = newView
            return newView
        }
        return view
    }
}
