/*
 * Holder for the end cell of the horizontal list: it inflates its own layout, forces the cell's
 * height on each bind, and installs a fresh HorizPediaEndItemViewHolder$1 click listener that
 * captures the bound position and list.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.pedia.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.PediaSectionHelper.PediaItem;

import java.util.List;

public class HorizPediaEndItemViewHolder extends HorizPediaItemViewHolder {

    public static ChangeQuickRedirect quickRedirect;
    private LinearLayout container;

    public HorizPediaEndItemViewHolder(ViewGroup parent, ChatMessageListener clickCallback){
        super(parent, 2131493432, clickCallback);
        container = itemView.findViewById(R.id.layout_im_hor_pedia_item_source);
    }

    @Override public void bindData(List<PediaItem> dataList, int position){
        PatchProxyResult result = PatchProxy
                .proxy(new Object[]{dataList, position}, this, quickRedirect, false, 45951);
        if(result.isSupported){
            return;
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if(params != null){
            // The height is set to 102 dp, converted to pixels for this device, whenever layout
            // params exist; without params the inflated height stays.
            int height = (int) DimenUtils.dpToPx(itemView.getContext(), 102f);
            params.height = height;
            itemView.requestLayout();
        }
        // A new listener is created on every bind so the click sees the current position and list
        // rather than those of an earlier bind.
        itemView.setOnClickListener(new HorizPediaEndItemViewHolder$1(this, position, dataList));
    }
}
