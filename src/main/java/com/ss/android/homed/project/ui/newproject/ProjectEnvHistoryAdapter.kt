/*
 * Lists environment strings from a fixed array in a RecyclerView and reports which one was tapped.
 * The holder inflates its row layout, shows the string in text_env and, on each bind, sets a click
 * handler that calls the listener given to bind with the row view, string and position. The
 * listener is stored by setOnItemClickListener and read in onBindViewHolder, so it must be set
 * before rows are bound to reach them.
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
 * 选环境item Adapter
 */
class ProjectEnvHistoryAdapter(private val items: Array<String>) : RecyclerView.Adapter<ProjectEnvHistoryAdapter.BaseViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var listener: EnvHistoryItemClickListener? = null

    interface EnvHistoryItemClickListener {
        fun onItemClick(view: View, title: String, position: Int)
    }

    fun setOnItemClickListener(listener: EnvHistoryItemClickListener?) {
        this.listener = listener
    }

    class BaseViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(2131493692, parent, false)) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * The !! throws during holder construction when the inflated row lacks text_env.
         */
        private val envView: TextView = itemView.findViewById(R.id.text_env)!!
        fun bind(title: String, position: Int, listener: EnvHistoryItemClickListener?) {
            if (PatchProxy.proxy(arrayOf(title, position, listener), this, changeQuickRedirect, false, 64987).isSupported) {
                return
            }
            envView.text = title
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 64986).isSupported) {
                        return
                    }
                    // title and position are the values captured at the last bind, not looked up
                    // at tap time; with no listener the tap is ignored.
                    listener?.onItemClick(itemView, title, position)
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 64988)
        if (result.isSupported) {
            return result.result as BaseViewHolder
        }
        return BaseViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 64989).isSupported) {
            return
        }
        // items[position] relies on RecyclerView passing positions below getItemCount, which is
        // items.size.
        holder.bind(items[position], position, listener)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
