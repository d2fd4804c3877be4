/*
 * Binds one section into the two-option layout, which shows an icon beside the question text. The
 * constructor inflates the layout through the base holder and looks up the row, icon and text
 * views. bind sets the margins, loads the section's link as the icon image and sets the text. It
 * then installs a click listener that marks the section clickable and reports it to the chat
 * listener.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.linear.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_im.R;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UILinearMessage;

public class TwoOptionsViewHolder extends BaseOptionsViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    private SimpleDraweeView iconView;
    private TextView textView;
    private LinearLayout optionLayout;

    public TwoOptionsViewHolder(ViewGroup itemView, ChatMessageListener listener) {
        super(itemView, R.layout.chat_item_message_linear_two_options, listener);
        // Runs after the base constructor because the lookups read itemView.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 45940).isSupported) {
            return;
        }
        this.optionLayout = itemView.findViewById(R.id.option_layout);
        this.iconView = itemView.findViewById(R.id.iv_icon);
        this.textView = itemView.findViewById(R.id.tv_question_text);
    }

    @Override
    public void bind(UILinearMessage.Section question) {
        // A null section returns early and leaves the views as they were last bound.
        if (PatchProxy.proxy(new Object[]{question}, this, patchRedirect, false, 45941).isSupported || question == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
        if (layoutParams != null) {
            // Positive indices set margins; 4 becomes 4 dp, 12 px at density 3, while zero clears
            // the recycled value.
            if (question.startIndex > 0) {
                layoutParams.topMargin = (int) DimenUtils.dip2Px(itemView.getContext(), question.startIndex);
            } else {
                layoutParams.topMargin = 0;
            }
            if (question.endIndex > 0) {
                layoutParams.bottomMargin = (int) DimenUtils.dip2Px(itemView.getContext(), question.endIndex);
            } else {
                layoutParams.bottomMargin = 0;
            }
            // Margins changed in place take effect only after a new layout pass.
            itemView.requestLayout();
        }
        String faceUrl = question.link;
        // A null or empty link skips the load, so the icon keeps whatever image it showed last.
        if (!TextUtils.isEmpty(faceUrl)) {
            iconView.setImageURI(Uri.parse(faceUrl));
        }
        textView.setText(question.text);

        // Every bind installs a new listener that replaces the old one, so a recycled view never
        // reports a stale section.
        optionLayout.setOnClickListener(new TwoOptionsViewHolder$1(this, question));
    }
}
