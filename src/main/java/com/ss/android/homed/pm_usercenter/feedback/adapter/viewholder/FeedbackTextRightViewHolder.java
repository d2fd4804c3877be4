/*
 * Shows one message row in the right-side layout, feedback_item_message_right. Construction
 * inflates it and caches the icon and content views, then bind fetches the MessageItem at the
 * position and writes its avatar URL and text.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.feedback.FeedbackDataHelper;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackAdapterCallback;

import java.util.List;

public class FeedbackTextRightViewHolder extends BaseFeedbackViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleDraweeView imageView;
    private TextView textView;

    public FeedbackTextRightViewHolder(@NonNull ViewGroup parent, int viewType, FeedbackAdapterCallback callback) {
        super(parent, R.layout.feedback_item_message_right, viewType, callback);

        // Runs after super so that itemView already holds the inflated layout.
        initViews();
    }

    private void initViews() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 54899).isSupported) {
            return;
        }

        imageView = itemView.findViewById(R.id.iv_icon);
        textView = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bind(int position, FeedbackDataHelper dataHelper, List<Object> payloads) {

        if (PatchProxy.proxy(new Object[]{ position, dataHelper, payloads }, this, changeQuickRedirect, false, 54900).isSupported) {
            return;
        }

        // With no helper yet there is nothing to show, so the holder is left as it is.
        if (dataHelper == null) {
            return;
        }

        // Relies on the position carrying a MessageItem; any other item type would fail this cast
        // with ClassCastException.
        FeedbackDataHelper.MessageItem item = (FeedbackDataHelper.MessageItem) dataHelper.getItem(position);

        if (item == null) {
            return;
        }

        bindItem(item);
    }

    private void bindItem(FeedbackDataHelper.MessageItem item) {

        if (PatchProxy.proxy(new Object[]{ item }, this, changeQuickRedirect, false, 54901).isSupported) {
            return;
        }

        // Empty strings are skipped, so a message with an avatar but empty content updates only
        // the icon.
        if (!TextUtils.isEmpty(item.avatarUrl)) {
            imageView.setImageURI(item.avatarUrl);
        }

        if (!TextUtils.isEmpty(item.content)) {
            textView.setText(item.content);
        }
    }
}
