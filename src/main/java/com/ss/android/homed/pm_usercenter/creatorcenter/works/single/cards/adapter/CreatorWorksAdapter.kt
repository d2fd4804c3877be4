/*
 * Connects a CreatorWorksDataHelper to a RecyclerView. The helper supplied through onData answers
 * item count and view types. A lazily built factory creates holders that share the client-show
 * tracker, and each holder binds itself from the helper using the card callback. The adapter keeps
 * no list of its own, so it shows whatever the helper holds at query time.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.CreatorWorksDataHelper
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder.CreatorWorksBaseViewHolder
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.viewholder.CreatorWorksViewHolderFactory
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.clientshow.ClientShowTracker

class CreatorWorksAdapter(private val listener: CardActionCallback?,
                          private val mCreatorWorksClientShowHelper: ClientShowTracker) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        DataCallback<CreatorWorksDataHelper> {

    /**
     * Created on the first holder creation and reused for every later view type.
     */
    private val mViewHolderManager: CreatorWorksViewHolderFactory by lazy {
        CreatorWorksViewHolderFactory()
    }

    private var dataHelper: CreatorWorksDataHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            createWorksViewHolder(parent, viewType)

    override fun getItemCount(): Int = dataHelper?.getItemCount() ?: 0

    /**
     * With no helper yet, or a position outside its items, the view type is -1, and that value
     * reaches the factory unchanged.
     */
    override fun getItemViewType(position: Int): Int = dataHelper?.getItem(position)?.type ?: -1

    /**
     * The cast holds for holders this adapter creates, because the factory returns
     * CreatorWorksBaseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) =
            bindWithPayloads(holder as CreatorWorksBaseViewHolder, position, payloads)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
            handleViewAttached(holder as CreatorWorksBaseViewHolder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
            handleViewDetached(holder as CreatorWorksBaseViewHolder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            bindItem(holder as CreatorWorksBaseViewHolder, position)

    /**
     * Only swaps the reference; no notify call happens here, so refreshing the RecyclerView is
     * left to the caller.
     */
    override fun onData(data: CreatorWorksDataHelper?) {
        this.dataHelper = data
    }

    private fun getViewHolderManager(): CreatorWorksViewHolderFactory = mViewHolderManager

    fun createWorksViewHolder(viewGroup: ViewGroup, type: Int): CreatorWorksBaseViewHolder {
        return getViewHolderManager().createViewHolder(type, viewGroup, mCreatorWorksClientShowHelper)
    }

    fun bindWithPayloads(holder: CreatorWorksBaseViewHolder, position: Int, payloads: List<Any>) {
        // The holder receives the whole helper rather than one item and looks up its own position;
        // payloads pass through unchanged for partial rebinds.
        holder.bindItem(dataHelper, position, listener, payloads)
    }

    fun handleViewAttached(holder: CreatorWorksBaseViewHolder) {
        holder.onViewAttachedToWindow()
    }

    fun handleViewDetached(holder: CreatorWorksBaseViewHolder) {
        holder.onViewDetachedFromWindow()
    }

    fun bindItem(holder: CreatorWorksBaseViewHolder, position: Int) {
    }

}
