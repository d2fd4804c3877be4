/*
 * Trailing card of the horizontal package list. It inflates the last-package layout and forces its
 * container to a fixed height. On bind it only installs a click listener that opens the link of
 * the item at its position; no text or image is filled in.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.serve.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.ServeSectionHelper;

import java.util.List;

public class HorizPackageEndItemViewHolder extends HorizPackageItemViewHolder {

    public static ChangeQuickRedirect quickRedirect;
    private LinearLayout container;

    public HorizPackageEndItemViewHolder(ViewGroup parent, ChatMessageListener clickListener) {
        super(parent, R.layout.chat_item_chat_row_serve_auto_lastpackage_layout, clickListener);
        container =  itemView.findViewById(R.id.layout_container);
        if (container.getLayoutParams() != null) {
            // The 105 is in dip and converted to pixels for the device, so the card height scales
            // with screen density; without layout params the layout's own height stays.
            container.getLayoutParams().height = (int) DimenUtils.dip2Px(itemView.getContext(), 105.0f);
            container.requestLayout();
        }
    }

    @Override
    public void bindData(List<ServeSectionHelper.ServeItem> items, int position) {
        if (PatchProxy.proxy(new Object[]{items, new Integer(position)}, this, quickRedirect, false, 45969).isSupported) {
            return;
        }
        // A fresh listener per bind captures the current list and position; the bounds are checked
        // when the card is clicked, not here.
        itemView.setOnClickListener(new HorizPackageEndItemViewHolder$1(this, position, items));
    }
}
