/*
 * Binds one section into a five-option row: applies the section's top and bottom margins, shows
 * its text in the title view, and attaches a FiveOptionsClickListener to the container so a tap is
 * handled against that section.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;

public class FiveOptionsViewHolder extends BaseOptionsViewHolder {
    public static ChangeQuickRedirect changeRedirect;
    private TextView titleView;
    private ViewGroup container;

    public FiveOptionsViewHolder(ViewGroup parent, ChatMessageListener listener) {
        super(parent, R.layout.chat_item_msg_options_five, listener);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 45909).isSupported) {
            return;
        }
        // Both views must exist in the five-option layout, because bind uses them without null
        // checks.
        container = itemView.findViewById(R.id.container);
        titleView = itemView.findViewById(R.id.title_view);
    }

    @Override
    public void bind(UILinearMessage.Section item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeRedirect, false, 45910).isSupported) {
            return;
        }
        // A null section leaves the row showing whatever it held from its last bind.
        if (item == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            // Margins are set from the section when positive. A section with zero clears the
            // earlier margin of a recycled row; for example, startIndex 8 gives 8dp at the top.
            if (item.startIndex > 0) {
                // dip2Px scales by screen density and the cast truncates, so startIndex 5 at
                // density 1.5 gives 7 pixels.
                layoutParams.topMargin = (int) DimenUtils.dip2Px(itemView.getContext(), item.startIndex);
            } else {
                layoutParams.topMargin = 0;
            }
            if (item.endIndex > 0) {
                layoutParams.bottomMargin = (int) DimenUtils.dip2Px(itemView.getContext(),item.endIndex);
            } else {
                layoutParams.bottomMargin = 0;
            }
            itemView.requestLayout();
        }
        titleView.setText(item.text);
        // A new listener on each bind replaces the old one, so a recycled row never reports a
        // previous section.
        container.setOnClickListener(new FiveOptionsClickListener(this, item));
    }
}
