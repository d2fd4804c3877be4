/*
 * Fills in a settings row for either auto reply or greeting, with a title chosen by the item's
 * level. A pinned item shows only its hint and cannot be tapped. Otherwise the row shows an edit
 * or closed state from the item's status, and a tap goes to the listener method that matches the
 * level. Views are looked up by id through findCachedView, which searches itemView and remembers
 * each result for this holder.
 */
package com.ss.android.homed.pm_im.suggest.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.homed.pm_im.bean.SuggestItem
import com.ss.android.homed.pm_im.suggest.adapter.SuggestActionListener
import kotlinx.android.extensions.LayoutContainer

internal class ReplySettingViewHolder(parent: ViewGroup,
                                      private val clickListener: SuggestActionListener?) :
    BaseSuggestViewHolder(parent, R.layout.im_msg_auto_reply_suggest_list_item, clickListener), LayoutContainer {

    /**
     * Because this returns itemView, findCachedView searches the row's own view tree.
     */
    override val containerView: View? get() = itemView

    override fun bind(item: SuggestItem?, position: Int) {
        super.bind(item, position)
        // The base class still binds a null item; only the row-specific filling is skipped.
        item ?: return

        val tvTitle = findCachedView(R.id.text_title) as TextView
        // Level 0 and any level other than 1 get the auto-reply title; only level 1 gets the
        // greeting title.
        tvTitle.text = when (item.level) {
            0 -> { // auto reply setting
                "自动回复设置"
            }
            1 -> { // greet setting
                "打招呼设置"
            }
            else -> "自动回复设置"//reply setting defaults
        }

        // Pinned rows hide the edit area, disable the row and show the hint in the message view.
        // No click listener is set in this branch.
        if (item.pinned) {
            (findCachedView(R.id.layout_edit_suggest) as ConstraintLayout).visibility = View.GONE
            itemView.isEnabled = false

            val tip = findCachedView(R.id.text_message) as AppCompatTextView
            tip.visibility = View.VISIBLE
            tip.text = item.hint
        } else {
            (findCachedView(R.id.layout_edit_suggest) as ConstraintLayout).visibility = View.VISIBLE
            itemView.isEnabled = true

            // When status is true, the row shows the edit label unselected and shows the label
            // text only if it is not blank. When status is false, the message is hidden and the
            // closed label is shown selected.
            when {
                item.status -> {
                    (findCachedView(R.id.text_edit) as TextView).text = "编辑"
                    (findCachedView(R.id.text_edit) as TextView).isSelected = false

                    val label = item.label
                    if (label.isNullOrBlank()) {
                        (findCachedView(R.id.text_message) as AppCompatTextView).visibility = View.GONE
                    } else {
                        (findCachedView(R.id.text_message) as AppCompatTextView).visibility = View.VISIBLE
                        (findCachedView(R.id.text_message) as AppCompatTextView).text = item.label
                    }
                }
                else -> {
                    (findCachedView(R.id.text_message) as AppCompatTextView).visibility = View.GONE
                    (findCachedView(R.id.text_edit) as TextView).text = "已关闭"
                    (findCachedView(R.id.text_edit) as TextView).isSelected = true
                }
            }

            itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {

                        // Only levels 1 and 0 trigger a callback; any other level ignores the tap.
                        // A null listener also makes the tap do nothing.
                        when (item.level) {
                            1 -> {
                                clickListener?.onEditGreeting(item)
                            }
                            0 -> {
                                clickListener?.onEditAutoReply(item)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * The cache is created lazily on first lookup and lives as long as this holder.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedView(resId: Int): View? {
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }

        var cachedView = this.viewCache?.get(resId)
        // A null entry and a missing key look the same, so an id that findViewById could not find
        // is searched again on every call.
        if (cachedView == null) {
            val containerView = this.containerView ?: return null

            cachedView = containerView.findViewById(resId)
            this.viewCache?.put(resId, cachedView)
        }
        return cachedView
    }

}
