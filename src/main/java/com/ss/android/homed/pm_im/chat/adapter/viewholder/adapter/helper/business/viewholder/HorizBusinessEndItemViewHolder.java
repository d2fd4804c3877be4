/*
 * Holder for the end card of the horizontal list: each bind fixes the card height to 167dp and
 * installs a fresh click listener that captures the current items and position.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.datahelper.SectionItemList;

import java.util.List;

public class HorizBusinessEndItemViewHolder extends HorizBusinessItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Runs after super() has inflated itemView, because field initializers run after the
     * superclass constructor.
     */
    private LinearLayout contentLayout = (LinearLayout) this.itemView.findViewById(2131297377);

    public HorizBusinessEndItemViewHolder(ViewGroup viewGroup, ChatMessageListener chatMessageListener) {
        super(viewGroup, 2131493432, chatMessageListener);
    }

    @Override // com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.business.viewholder.HorizBusinessItemViewHolder
    public void bindItem(List<SectionItemList.SectionItem> items, int position) {
        if (!PatchProxy.proxy(new Object[]{items, new Integer(position)}, this, changeQuickRedirect, false, 45811).isSupported) {
            // Views without layout params keep their inflated height.
            if (this.itemView.getLayoutParams() != null) {
                // 167dp is converted to pixels for the current screen density on every bind.
                this.itemView.getLayoutParams().height = (int) DimenUtils.dip2Px(this.itemView.getContext(), 167.0f);
                this.itemView.requestLayout();
            }
            // A new listener per bind, so a rebound holder's click always uses its latest
            // position.
            this.itemView.setOnClickListener(new HorizBusinessEndItemViewHolder$1(this, position, items));
        }
    }
}
