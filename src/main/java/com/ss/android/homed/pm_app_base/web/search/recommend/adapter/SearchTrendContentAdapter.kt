/*
 * Lists the items of one SearchCard in a plain RecyclerView, choosing picture or word holders by
 * the card's type, which every position shares as its view type. setData stores the card, and both
 * the count and each bound item are read from it. Each new holder gets the card kind, the
 * AdapterClick listener and the constructor's contentType as its rank. Attaching a holder to the
 * window also calls the holder's own onViewAttachedToWindow.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_app_base.web.search.bean.SearchCard
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.SearchTrendContentPicVH
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.SearchTrendContentVH
import com.ss.android.homed.pm_app_base.web.search.recommend.viewholder.SearchTrendContentWordVH

class SearchTrendContentAdapter(
        private val adapterClick: SearchTrendAdapter.AdapterClick?, private val contentType: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    companion object

    private var cardData : SearchCard? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as SearchTrendContentVH, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        attachViewHolder(holder as SearchTrendContentVH)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): SearchTrendContentVH {
        // The view type is the card type of the whole card
        val holder: SearchTrendContentVH = when (viewType) {
            0    -> SearchTrendContentPicVH(parent)
            // Only type 1 passes true to the word holder; type 3 and any unknown type use its
            // default.
            1    -> SearchTrendContentWordVH(parent, true)
            2    -> SearchTrendContentPicVH(parent)
            3    -> SearchTrendContentWordVH(parent)
            else -> SearchTrendContentWordVH(parent)
        }
        holder.setCardKind(viewType)
        holder.setListener(adapterClick)
        holder.setRank(contentType)
        return holder
    }

    fun bindViewHolder(holder: SearchTrendContentVH, position: Int) {
        // Position must fall within the same items list that getItemCount measured, and a null
        // card passes null to the holder.
        holder.bindData(position,cardData?.getItems()?.get(position))
    }

    override fun getItemCount(): Int =
        cardData?.getItems()?.size ?: 0

    /**
     * With no card, every position reports type 0, which createHolder maps to a picture holder.
     */
    override fun getItemViewType(position: Int): Int = cardData?.getCardType() ?: 0

    fun setData(data: SearchCard?) {
        this.cardData = data
    }

    fun attachViewHolder(holder: SearchTrendContentVH) {
        // The base adapter call runs before the holder's own attach hook.
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }
}
