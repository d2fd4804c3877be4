/*
 * Binds a designer's service details into one of three card layouts and shows each detail row only
 * when its text is non-blank. createItemView picks the layout once at construction, then bindData
 * fills the rows and sets up two click listeners. Each listener reads the holder's callback at
 * click time, so a null callback means a tap only reports its log event. A tap on the whole card
 * goes to onAction with the designer title, and a tap on the map icon or an address text goes to
 * showMapInfo with the service detail.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterLogHelper
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.DesignerUiBean
import com.evsaria.android.uikit.base.ImpressionHelper

class ServiceNormalInfoViewHolder(
    parent: ViewGroup, isFull: Boolean, hideContact: Boolean, val callback: MapInfoCallback?,
    clientShowManager: ClientShowManager?
) : BaseServiceViewHolder(createItemView(parent, isFull, hideContact), clientShowManager) {

    /**
     * Runs on every bind of a recycled view, so all visibilities and listeners are set again here
     * instead of being left over from the previous item.
     */
    override fun bindData(
        data: DesignerUiBean?, position: Int, logParams: ILogParams?, clickLogParams: ILogParams?,
        isFull: Boolean
    ) {
        // A null bean leaves the view as it was last bound.
        data ?: return

        // Hides the group when the content is null, empty or whitespace such as "  ". The old text
        // stays but is no longer visible. Both views are nullable, so an id that the inflated
        // layout lacks is skipped without a crash.
        fun showOrHide(tvContent: TextView?, group: View?, content: String?) {

            if (content.isNullOrBlank()) {
                group?.visibility = View.GONE
            } else {
                tvContent?.text = content
                group?.visibility = View.VISIBLE
            }
        }

        showOrHide(itemView.findViewById(R.id.tv_price_detail), itemView.findViewById(R.id.group_price), data.priceText)
        showOrHide(itemView.findViewById(R.id.tv_area_detail), itemView.findViewById(R.id.group_area), data.areaNames)
        showOrHide(itemView.findViewById(R.id.tv_project_detail), itemView.findViewById(R.id.group_project), data.contentNames)
        showOrHide(itemView.findViewById(R.id.tv_style_detail), itemView.findViewById(R.id.group_style), data.styleNames)
        showOrHide(itemView.findViewById(R.id.tv_jobs_detail), itemView.findViewById(R.id.group_jobs), data.designerName)
        showOrHide(itemView.findViewById(R.id.tv_method_detail), itemView.findViewById(R.id.group_method), data.featureNames)
        showOrHide(
            itemView.findViewById(R.id.tv_map_info),
            itemView.findViewById(R.id.group_map),
            data.serviceDetail?.address
        )
        // Here the address text view is its own group, so it alone hides when the address is
        // blank, matching the map row above.
        showOrHide(
            itemView.findViewById(R.id.tv_address_info), itemView.findViewById(R.id.tv_address_info),
            data.serviceDetail?.address
        )

        // The else branch clears the listener because a recycled view may still hold one from an
        // earlier valid item.
        if (isFull || data.isValid) {
            itemView.setOnClickListener(ActionClickListener(data, this, isFull, data, logParams, clickLogParams))
        } else {
            itemView.setOnClickListener(null)
        }

        // One listener instance serves the map icon and both address texts.
        val mapClickListener = MapClickListener(data, this, isFull, data, logParams, clickLogParams)
        itemView.findViewById<ImageView>(R.id.imv_map_search)?.setOnClickListener(mapClickListener)
        itemView.findViewById<TextView>(R.id.tv_map_info)?.setOnClickListener(mapClickListener)
        itemView.findViewById<TextView>(R.id.tv_address_info)?.setOnClickListener(mapClickListener)
    }

    class MapClickListener(
        private val data: DesignerUiBean, private val holder: ServiceNormalInfoViewHolder,
        private val full: Boolean, private val bean: DesignerUiBean, private val logParams: ILogParams?,
        private val clickLogParams: ILogParams?
    ) : View.OnClickListener {
        /**
         * Reports the click with clickLogParams, then passes serviceDetail to the callback only
         * when both are non-null.
         */
        override fun onClick(v: View?) {
            clickLogParams?.let {
                UserCenterLogHelper.reportClickEventParams(it, ImpressionHelper.getImpression(holder.itemView.context))
            }
            val callback = holder.callback
            val mapInfo = data.serviceDetail
            if (callback != null && mapInfo != null) {
                callback.showMapInfo(mapInfo)
            }
        }
    }

    class ActionClickListener(
        private val data: DesignerUiBean, private val holder: ServiceNormalInfoViewHolder,
        private val full: Boolean, private val bean: DesignerUiBean, private val logParams: ILogParams?,
        private val clickLogParams: ILogParams?
    ) : View.OnClickListener {
        /**
         * Reports with logParams and passes designerTitle as onAction's url with null log params.
         * A blank title sends nothing.
         */
        override fun onClick(v: View?) {
            logParams?.let {
                UserCenterLogHelper.reportClickEventParams(it, ImpressionHelper.getImpression(holder.itemView.context))
            }
            val callback = holder.callback
            val title = data.designerTitle
            if (callback != null && !title.isNullOrBlank()) {
                callback.onAction(title, null)
            }
        }
    }


    companion object {
        private fun createItemView(parent: ViewGroup, isFull: Boolean, hideContact: Boolean): View {

            // Order breaks ties: isFull is checked first, so isFull=true with hideContact=true
            // still inflates the full layout.
            val layoutId = when {
                isFull -> R.layout.usercenter_item_service_full
                hideContact -> R.layout.usercenter_item_service_hide_contact
                else -> R.layout.usercenter_item_service
            }
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        }
    }
}
