/*
 * Holder for the trailing card in the designer row. On each bind it forces the item height to 236
 * dp and installs a click listener that looks up the item only when the click happens.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.designer.viewholer;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.DesignerSectionHelper;

import java.util.List;

public class HorizDesignerEndItemViewHolder extends HorizDesignerItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout container;

    public HorizDesignerEndItemViewHolder(ViewGroup parent, ChatMessageListener listener) {
        super(parent, R.layout.im_chat_layout_card_designer_for_agent_item_end, listener);
        container = itemView.findViewById(R.id.im_chat_designer_card_item_end_container);
    }

    @Override
    public void bindData(List<DesignerSectionHelper.DesignerItem> items, int position) {
        if (PatchProxy.proxy(new Object[]{items, new Integer(position)}, this, changeQuickRedirect, false, 45850).isSupported) return;

        // Height is set only when layout params already exist; with none, the inflated height
        // stays.
        if (itemView.getLayoutParams() != null) {
            itemView.getLayoutParams().height = (int)DimenUtils.dpToPx(itemView.getContext(), 236.0F);
            itemView.requestLayout();
        }

        // A new listener is made on each bind, carrying this position and list, and it replaces
        // the previous one.
        itemView.setOnClickListener(new HorizDesignerEndItemViewHolder$1(this, position, items));
    }
}
