/*
 * Binds one section of a linear message into the seven-option layout. The constructor inflates the
 * layout through the base holder and then looks up the option row and the question text. bind sets
 * the item's vertical margins and the text, then installs a new click listener that reports the
 * section back to the chat listener.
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

public class SevenOptionsViewHolder extends BaseOptionsViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout optionLayout;
    private TextView textView;

    public SevenOptionsViewHolder(ViewGroup itemView, ChatMessageListener listener) {
        super(itemView, R.layout.chat_item_message_linear_seven_options, listener);
        // Runs after the base constructor because the lookups read itemView.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45928).isSupported) {
            return;
        }
        this.optionLayout = itemView.findViewById(R.id.option_layout);
        this.textView = itemView.findViewById(R.id.tv_question_text);
    }

    @Override
    public void bind(UILinearMessage.Section section) {
        // A null section returns early and leaves the views as they were last bound.
        if (PatchProxy.proxy(new Object[]{section}, this, patchRedirect, false, 45929).isSupported || section == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (layoutParams != null) {
            // Margins are set from positive indices, and a zero or negative index clears
            // whatever the recycled view had; 8 becomes 8 dp, for example 24 px at density 3.
            if (section.startIndex > 0) {
                layoutParams.topMargin = (int) DimenUtils.dip2Px(itemView.getContext(), section.startIndex);
            } else {
                layoutParams.topMargin = 0;
            }
            if (section.endIndex > 0) {
                layoutParams.bottomMargin = (int) DimenUtils.dip2Px(itemView.getContext(), section.endIndex);
            } else {
                layoutParams.bottomMargin = 0;
            }
            // Margins changed in place take effect only after a new layout pass.
            itemView.requestLayout();
        }
        textView.setText(section.text);

        // Every bind installs a new listener that replaces the old one, so a recycled view never
        // reports a stale section.
        optionLayout.setOnClickListener(new SevenOptionsViewHolder$1(this, section));
    }

}
