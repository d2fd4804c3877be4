/*
 * Holder for a normal pedia cell. It looks up its container and image view once at construction,
 * then on each bind shows the item's first image and puts a click listener for that item on the
 * container. On detach it runs the base hook and then resetState.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.PediaSectionHelper.PediaItem;
import com.ss.android.homed.pm_im.image.ImageDisplayHelper;

import java.util.List;

public class HorizPediaItemNormalViewHolder extends HorizPediaItemViewHolder {

    public static ChangeQuickRedirect quickRedirect;
    private LinearLayout container;
    private SimpleDraweeView imageView;

    public HorizPediaItemNormalViewHolder(ViewGroup parent, ChatMessageListener clickCallback){
        super(parent, 2131493463, clickCallback);
        // The lookups must run after super(...) has inflated itemView.
        initViews();
    }

    private void initViews(){
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45956);
        if(result.isSupported){
            return;
        }
        container = itemView.findViewById(R.id.layout_hor_pedia_item_container);
        imageView = itemView.findViewById(R.id.sdv_hor_pedia_item_img);
    }

    @Override public void bindData(List<PediaItem> dataList, int position){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{dataList, position}, this, quickRedirect, false, 45957);
        if(result.isSupported){
            return;
        }
        // A null list or null entry leaves the previous binding in place.
        if(dataList == null){
            return;
        }
        // A position outside dataList makes List.get throw; the adapter supplies the position.
        PediaItem item = dataList.get(position);
        if(item == null){
            return;
        }
        // Only the first image is shown; a null or empty image list requests no image.
        if(item.images != null && item.images.size() > 0){
            ImageDisplayHelper.displayImage(imageView, item.images.get(0), null);
        }
        // The listener goes on the inner container, not itemView, and captures this item rather
        // than the position.
        container.setOnClickListener(new HorizPediaItemNormalViewHolder$1(this, item));
    }

    @Override public void onViewDetached(){
        PatchProxyResult result =
                PatchProxy.proxy(new Object[0], this, quickRedirect, false, 45958);
        if(result.isSupported){
            return;
        }
        super.onViewDetached();
        // resetState comes after the base hook; it is a no-op in the base class and is not
        // overridden here.
        resetState();
    }
}
