/*
 * Holds a split-line row in the options list. Its bind only sets the row's top and bottom margins
 * from the section, with no text and no click listener, and does nothing for a null section.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.view.ViewGroup;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;

public class OptionsLineViewHolder extends BaseOptionsViewHolder {
    public static ChangeQuickRedirect changeRedirect;

    public OptionsLineViewHolder(ViewGroup parent, ChatMessageListener listener) {
        super(parent, R.layout.chat_item_msg_options_split_line, listener);
        initViews();
    }

    /**
     * There is nothing to look up, since bind touches only the row's layout params.
     */
    private void initViews() {
    }

    @Override
    public void bind(UILinearMessage.Section item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeRedirect, false, 45923).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // Only the spacing changes. The cast works because RecyclerView gives each item view
        // margin-capable params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            // Margins follow positive values, and zero clears the recycled margin.
            // requestLayout makes the change visible.
            if (item.startIndex > 0) {
                // startIndex 10 at density 3 becomes 30 pixels of top margin; 0 or a negative
                // value resets it to none.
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
    }
}
