/*
 * Shows a fixed array of debug option titles as a RecyclerView list and reports taps to one
 * optional listener. Each row holder inflates its item layout, fills a title TextView in bind and
 * installs a click handler that forwards the row's view, title and position to the listener passed
 * at bind time. setOnItemClickListener only stores the listener, so it reaches rows bound
 * afterwards; rows bound earlier keep the listener they were given.
 */
package com.ss.android.homed.project.ui.newproject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.project.R

/**
 * 进入页面调试选项Adapter
 */
class ProjectEnterAdapter(private val items: Array<String>) : RecyclerView.Adapter<ProjectEnterAdapter.BaseViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var listener: EnterItemClickListener? = null

    interface EnterItemClickListener {
        fun onItemClick(view: View, title: String, position: Int)
    }

    fun setOnItemClickListener(listener: EnterItemClickListener?) {
        this.listener = listener
    }

    class BaseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(2131493691, parent, false)) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The !! makes holder construction throw if the inflated layout has no text_title view.
         */
        private var titleView: TextView = itemView.findViewById(R.id.text_title)!!
        fun bind(title: String, position: Int, listener: EnterItemClickListener?) {
            if (PatchProxy.proxy(arrayOf(title, position, listener), this, changeQuickRedirect, false, 64983).isSupported) {
                return
            }
            titleView.text = title
            // Each bind replaces the row's click handler, so a recycled row reports the title and
            // position of its latest bind; a null listener makes taps do nothing.
            itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 64982).isSupported) {
                            return
                        }
                        listener?.onItemClick(itemView, title, position)
                    }
                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 64985)
        if (result.isSupported) {
            return result.result as BaseViewHolder
        }
        return BaseViewHolder(parent)
    }

    override fun getItemCount(): Int {
        // An empty array gives an empty list; the adapter never changes the array, so the count
        // stays fixed.
        return items.size
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(viewHolder, position), this, changeQuickRedirect, false, 64984).isSupported) {
            return
        }
        viewHolder.bind(items[position], position, listener)
    }
}
