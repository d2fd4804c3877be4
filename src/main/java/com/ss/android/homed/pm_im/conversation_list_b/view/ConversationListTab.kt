/*
 * Draws a two-tab header from an inflated layout and keeps one tab styled as active. Each tab view
 * is wrapped in a TabViewHolder that shows its title and routes clicks through a wrapper listener.
 * That listener restyles the tabs through selectTab before passing the position on. Child views
 * are looked up once and memoized in viewCache.
 */
package com.ss.android.homed.pm_im.conversation_list_b.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.uikit.textview.SSTextView

class ConversationListTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val mTitleArray: Array<String> by lazy {
        arrayOf("全部", "未读")
    }

    /**
     * Lazy so the lookups run after construction. viewCache is initialized after the init block,
     * so this must not be touched during init.
     */
    private val mViewHolderArray: Array<TabViewHolder> by lazy {
        arrayOf(
            TabViewHolder(findCachedViewById(R.id.tab_all)),
            TabViewHolder(findCachedViewById(R.id.tab_unread))
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.im_view_conversation_list_tab, this, true)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        mViewHolderArray.forEachIndexed { i, it ->
            it.bind(mTitleArray, i, object: OnTabSelectedListener {
                override fun onTabSelected(position: Int) {
                    selectTab(position)
                    listener?.onTabSelected(position)
                }
            })
        }

        // bind leaves every tab inactive, so this marks tab 0 as selected again. It changes
        // styling only and does not notify the listener.
        selectTab(0)
    }

    class TabViewHolder(private val mItemView: View) {

        private val textView = mItemView.findViewById<SSTextView>(R.id.title)
        private val indicator = mItemView.findViewById<ImageView>(R.id.indicator)

        fun bind(array: Array<String>, i: Int, listener: OnTabSelectedListener?) {
            // getOrNull gives a null title instead of throwing if there are fewer titles than
            // holders.
            textView.text = array.getOrNull(i)
            textView.setStrokeStyle(SSTextView.StrokeStyle.REGULAR)
            indicator.visibility = View.GONE
            mItemView.setOnClickListener(TabClickListener(listener, i))
        }

        fun activate() {
            textView.setStrokeStyle(SSTextView.StrokeStyle.MEDIUM)
            indicator.visibility = View.VISIBLE
        }

        fun deactivate() {
            textView.setStrokeStyle(SSTextView.StrokeStyle.REGULAR)
            indicator.visibility = View.GONE
        }

        class TabClickListener(private val listener: OnTabSelectedListener?, private val position: Int): View.OnClickListener {
            override fun onClick(view: View) {
                listener?.onTabSelected(position)
            }
        }
    }

    /**
     * An index outside 0..1 matches no holder and leaves every tab deactivated.
     */
    fun selectTab(i: Int) {
        mViewHolderArray.forEachIndexed { index, viewHolder ->
            if (i == index) {
                viewHolder.activate()
            } else {
                viewHolder.deactivate()
            }
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(position: Int)
    }

    private val viewCache = HashMap<Int, View>()

    fun findCachedViewById(id: Int): View {
        return viewCache[id] ?: findViewById<View>(id).also {
            viewCache[id] = it
        }
    }

}
