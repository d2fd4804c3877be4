/*
 * Binds one section into a four-option row: sets the row's top and bottom margins from the
 * section, writes its text into the title view, and gives the container a FourOptionsClickListener
 * that reports the section when tapped.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;

public class FourOptionsViewHolder extends BaseOptionsViewHolder {
    public static ChangeQuickRedirect changeRedirect;
    private TextView titleView;
    private LinearLayout container;

    public FourOptionsViewHolder(ViewGroup parent, ChatMessageListener listener) {
        super(parent, R.layout.chat_item_msg_options_four, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 45915).isSupported) {
            return;
        }
        // The four-option layout must hold both ids, because bind dereferences these fields
        // directly.
        container = itemView.findViewById(R.id.container);
        titleView = itemView.findViewById(R.id.title_view);
    }

    @Override
    public void bind(UILinearMessage.Section item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeRedirect, false, 45916).isSupported) {
            return;
        }
        // A null section changes nothing, so the row keeps its previous content and listener.
        if (item == null) {
            return;
        }
        // Margins are edited in place on the row's own params, and the null check skips them when
        // the row has none.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            // Margins are set from positive values. Zero clears the margin the recycled row
            // had; for example, endIndex 12 gives 12dp at the bottom.
            if (item.startIndex > 0) {
                layoutParams.topMargin = (int) DimenUtils.dip2Px(itemView.getContext(), item.startIndex);
            } else {
                layoutParams.topMargin = 0;
            }
            if (item.endIndex > 0) {
                // Conversion scales by density and the int cast drops the fraction: endIndex 3 at
                // density 2.75 is 8.25, stored as 8 pixels.
                layoutParams.bottomMargin = (int) DimenUtils.dip2Px(itemView.getContext(),item.endIndex);
            } else {
                layoutParams.bottomMargin = 0;
            }
            itemView.requestLayout();
        }
        titleView.setText(item.text);
        container.setOnClickListener(new FourOptionsClickListener(this, item));
    }
}
