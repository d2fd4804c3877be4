/*
 * Shows the house status options as a row of tags and stores the chosen tag's index. bind() gets
 * the options from the data source's tab for this view's type, installs the adapter and wires the
 * click and select listeners. update() re-applies the stored selection to the tag group. Both
 * methods rebuild the tab through buildTab(type) each time instead of keeping it.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback
import com.ss.android.homed.pu_feed_card.decoration.view.adapter.SingleTagAdapter
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.uikit.view.tag.TagScrollGroup

class DecorationHouseStatusView4IM(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    override fun getView(): View = this
    private var viewCache: HashMap<Int, View>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.decoration_im_house_status_view, this, true)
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
        // When buildTab returns null or the tab has no options, no adapter or listeners are
        // installed.
        dataSource.buildTab(type)?.options?.let { options ->
            (findChildView(R.id.tag_scroll_group) as TagScrollGroup?)?.apply {
                setAdapter(SingleTagAdapter(options))
                // The result depends only on the first selected index: a tap on that position
                // returns false, and a tap on any other position returns true. With no selection,
                // every tap returns true.
                setOnTagClickListener(TagScrollGroup.OnTagClickListener { v, position, tsg ->
                    val tab = dataSource.buildTab(type)
                    tab?.selected?.forEach {
                        return@OnTagClickListener position != it
                    }
                    return@OnTagClickListener true
                })
                // Only the first element of the selection is stored; a null element is stored as
                // -1, and an empty or null selection leaves the stored index unchanged.
                setOnSelectListener(TagScrollGroup.OnSelectListener {
                    if (it != null && it.iterator().hasNext()) {
                        dataSource.setHouseStatusIndex(it.iterator().next() ?: -1)
                    }
                })
            }
        }
    }

    override fun update(
        dataHelper: DecorationDataHelper,
        formCallback: DecorationFormCallback?
    ) {
        val dataSource = dataHelper.getDataSource()
        dataSource.buildTab(type)?.let { tab ->
            (findChildView(R.id.tag_scroll_group) as TagScrollGroup?)?.let { tagGroup ->
                val selected = dataSource.buildTab(type)?.selected
                // Only the first selected index is applied
                selected?.forEach {
                    // A negative first index is skipped, yet the return below still runs, so
                    // nothing is toggled in that case.
                    if (it >= 0) {
                        tagGroup.toggleTag(it)
                    }
                    return
                }
            }
        }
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

    /**
     * Key passed to buildTab to fetch this view's options and selection.
     */
    val type: String get() = "type_house_status"
}
