/*
 * Hosts two single-choice tag selectors, one for the decoration phase and one for the kick-off
 * time. Each reads its options and current selection from the data source's tab for its own type
 * key. Each writes the first selected index back through setDecorationPhaseIndex or
 * setKickOffTimeIndex. Choosing phase option 0 shows the content container, and any other phase
 * hides it. bind installs adapters and listeners; update re-applies the stored selections to the
 * tag views.
 */
package com.ss.android.homed.pu_feed_card.decoration.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.adapter.SingleTagAdapter
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.pu_feed_card.decoration.view.tag.ChooseGroupTagAdapter
import com.evsaria.android.uikit.view.tag.TagScrollGroup
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class DecorationPhaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    private var tagScrollGroup: TagScrollGroup? = null
    /**
     * Visible only while phase option 0 is selected; the phase select listener toggles it.
     */
    var contentContainer: ViewGroup? = null
    /**
     * Kick-off time tags, limited to a single selection in bind.
     */
    private var kickOffTagLayout: TagFlowLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.pu_feed_card_decoration_view_phase, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tagScrollGroup= findViewById(R.id.tag_container)
        contentContainer = findViewById(R.id.content_container)
        kickOffTagLayout = findViewById(R.id.idea)
    }



    override fun getView(): View {
        return this
    }

    fun getType(): String {
        return "type_decoration_phase"
    }

    /**
     * Key for the kick-off time tab, kept separate from the phase key returned by getType.
     */
    private fun getKickOffType(): String {
        return "type_decoration_phase_kick_off_time"
    }

    override fun bind(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        dataSource.apply {
            tagScrollGroup?.apply {
                // No adapter is set when the tab or its options are missing.
                buildTab(getType())?.options?.let {
                    setAdapter(SingleTagAdapter(it))
                }
                setOnTagClickListener(object : TagScrollGroup.OnTagClickListener {
                    override fun onTagClick(
                        view: View?,
                        pos2Click: Int,
                        parent: TagScrollGroup?
                    ): Boolean {
                        // Returns false when the tapped position equals the first index in the
                        // stored selection. It returns true otherwise, including when nothing is
                        // stored yet.
                        val iterator = buildTab(getType())?.selected?.iterator()
                        if (iterator != null && iterator.hasNext()) {
                            return pos2Click != iterator.next()
                        }
                        return true
                    }
                })
                setOnSelectListener(object : TagScrollGroup.OnSelectListener {
                    override fun onSelect(selects: MutableSet<Int>?) {
                        val iterator = selects?.iterator()
                        // An empty or null selection returns early, so deselecting a tag keeps the
                        // previously stored phase index.
                        if (iterator == null || !iterator.hasNext()) return
                        val index: Int? = iterator.next()
                        // A null index is stored as -1.
                        setDecorationPhaseIndex(index?:-1)
                        // Index 0 reveals the content container and every other index hides it;
                        // takeIf skips the assignment when the visibility already matches.
                        if (index == 0) {
                            contentContainer?.takeIf {
                                it.visibility != VISIBLE
                            }?.visibility = View.VISIBLE
                        }else{
                            contentContainer?.takeIf {
                                it.visibility != View.GONE
                            }?.visibility = View.GONE
                        }
                    }
                })

            }
        }

        dataSource.apply {
            kickOffTagLayout?.apply {
                buildTab(getKickOffType())?.options?.let {
                    setAdapter(ChooseGroupTagAdapter(it))
                }
                // At most one kick-off tag can be selected at a time.
                setMaxSelectCount(1)
                setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                        val pos2Click = position
                        // Same rule as the phase group: tapping the stored kick-off index returns
                        // false, and any other tap returns true.
                        val iterator = buildTab(getKickOffType())?.selected?.iterator()
                        if (iterator != null && iterator.hasNext()) {
                            return pos2Click != iterator.next()
                        }
                        return true
                    }
                })
                setOnSelectListener(object : TagFlowLayout.OnSelectListener {
                    override fun onSelected(selectPosSet: MutableSet<Int>?) {
                        val iterator = selectPosSet?.iterator()
                        // Deselecting every kick-off tag also leaves the stored kick-off index
                        // unchanged.
                        if (iterator == null || !iterator.hasNext()) return
                        val index: Int? = iterator.next()
                        setKickOffTimeIndex(index?:-1)
                    }
                })

            }
        }
    }

    override fun update(dataHelper: DecorationDataHelper, callback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        // First stored phase index, or -1 when the tab or its selection is missing or empty; e.g.
        // a stored selection of {2} gives 2.
        val selectedIndex = dataSource.buildTab(getType())?.selected?.iterator()?.takeIf { it.hasNext() }?.next()?: -1

        // Only a real index is toggled; -1 leaves the tag group as it is.
        if (selectedIndex >= 0) tagScrollGroup?.toggleTag(selectedIndex)

        (dataSource.buildTab(getKickOffType())?.selected?.iterator()?.takeIf { it.hasNext() }?.next()?: -1).let { kickOffIndex ->
            if (kickOffIndex >= 0) findViewById<TagFlowLayout>(R.id.idea)?.c(kickOffIndex)
        }
    }
}
