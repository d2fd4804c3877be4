/*
 * Binds the entrance card in the image feed. After the base bind it attaches open and close click
 * handlers for the item at the given position and logs a client-show event. Each bind makes one
 * base set of log parameters with the controls name, feed type, position and the item's URL as
 * request id. A click reports the item and position to the adapter's listener and then logs a
 * click event, and the close button adds its own controls id.
 */
package com.ss.android.homed.pu_feed_card.image.viewholder

import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.IFeedImage
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.image.adapter.ImageCardActionListener
import com.ss.android.homed.pu_feed_card.image.list.FeedImageDetail
import com.ss.android.homed.pu_feed_card.image.list.FeedImageList2

class ImageMyHouseEntranceViewHolder(
   parent: ViewGroup,
   width: Int,
   adapterClick: ImageCardActionListener
) : ImageCardBaseViewHolder(parent, 2131493367, width, adapterClick) {

   override fun bind(data: FeedImageList2<IFeedImage>?, position: Int) {
      val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(data, position), this, changeQuickRedirect, false, 68345);
      if (patchProxy.isSupported) {
         return;
      } else {
         super.bind(data, position);
         // Null data or a null item clears the click listeners from any earlier bind and logs
         // nothing.
         val detail: FeedImageDetail? = if (data != null) data.getItemAt(position) as FeedImageDetail? else null;
         if (detail != null) {
            val params: ILogParams = LogParams.create()
               .setControlsName("card_content")
               .setFeedType("82")
               .setPosition(position.toString())
               .setRequestId(detail.getUrl());
            // The handlers are found and set again on every bind, which replaces those from the
            // view's previous item. The position and detail they use are therefore the ones from
            // this bind.
            val clOpenLink: View? = itemView?.findViewById(R.id.cl_open_link);
            val vClose: View? = itemView?.findViewById(R.id.v_close);
            clOpenLink?.setOnClickListener(object : View.OnClickListener {
               override fun onClick(view: View?) {
                  val clickProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 68343);
                  if (clickProxy.isSupported) {
                     return;
                  }
                  listener?.onEntranceClick(position, detail);
                  listener.onLogParams(LogParams.create(params).eventClickEvent());
               }
            });
            vClose?.setOnClickListener(object : View.OnClickListener {
               override fun onClick(view: View?) {
                  val clickProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 68344);
                  if (clickProxy.isSupported) {
                     return;
                  }
                  listener?.onCloseClick(position, detail);
                  // The close click logs with controls id btn_close, so it can be told apart from
                  // an open click that starts from the same base parameters.
                  listener.onLogParams(LogParams.create(params).setControlsId("btn_close").eventClickEvent());
               }
            });
            // The show event is logged on every bind, so a card that is rebound logs it again.
            listener.onLogParams(LogParams.create(params).eventClientShow());
         } else {
            itemView?.findViewById<View>(R.id.cl_open_link)?.setOnClickListener(null);
            itemView?.findViewById<View>(R.id.v_close)?.setOnClickListener(null);
         }

      }
   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
