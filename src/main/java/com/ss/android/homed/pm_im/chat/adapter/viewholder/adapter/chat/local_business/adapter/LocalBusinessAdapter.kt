/*
 * Feeds the message's cards into the horizontal list. Item count and view types come from the
 * cards list, and holders are built by a factory created on first use. Each holder binds the whole
 * message together with its position, and a null card list gives an empty list.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_im.chat.adapter.callback.TextMessageListener
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.viewholder.LocalBusinessBaseViewHolder
import com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat.local_business.viewholder.LocalBusinessViewHolderFactory

class LocalBusinessAdapter(
    private val mUILocalBusinessGuideMessage: UILocalBusinessGuideMessage,
    private val clickListener: TextMessageListener?
) : RecyclerView.Adapter<LocalBusinessBaseViewHolder>() {

    /**
     * Created at most once per adapter, on the first onCreateViewHolder.
     */
    private val viewHolderManagerLazy = lazy { LocalBusinessViewHolderFactory() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalBusinessBaseViewHolder {
        return getViewHolderManager().createViewHolder(viewType, parent, clickListener)
    }

    override fun onBindViewHolder(holder: LocalBusinessBaseViewHolder, position: Int) {
        // Passes the whole message and the position, not a single card.
        holder.bindData(mUILocalBusinessGuideMessage, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns -1 when cards is null or the position is past its end, and the factory then
        // receives -1 as viewType.
        return mUILocalBusinessGuideMessage.cards?.getOrNull(position)?.getItemType() ?: -1
    }

    override fun getItemCount(): Int {
        // A null cards list counts as zero items.
        return mUILocalBusinessGuideMessage.cards?.size ?: 0
    }

    private fun getViewHolderManager(): LocalBusinessViewHolderFactory {
        return viewHolderManagerLazy.value
    }
}
