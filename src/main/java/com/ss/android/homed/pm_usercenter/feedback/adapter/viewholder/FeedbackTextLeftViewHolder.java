/*
 * Shows one message row from FeedbackDataHelper in the feedback_item_messgae_left layout. The
 * constructor inflates it and caches the icon and text views, and bind looks up the item at the
 * position and copies its avatar URL and content into them.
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

public class FeedbackTextLeftViewHolder extends BaseFeedbackViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SimpleDraweeView imageView;
    private TextView textView;

    public FeedbackTextLeftViewHolder(@NonNull ViewGroup parent, int viewType, FeedbackAdapterCallback callback) {

        super(parent, R.layout.feedback_item_messgae_left, viewType, callback);

        // Must follow super, which inflates itemView; the lookups below read from it.
        initViews();
    }

    private void initViews() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 54896).isSupported) {
            return;
        }

        imageView = itemView.findViewById(R.id.iv_icon);
        textView = itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bind(int position, FeedbackDataHelper dataHelper, List<Object> payloads) {

        if (PatchProxy.proxy(new Object[]{ position, dataHelper, payloads }, this, changeQuickRedirect, false, 54897).isSupported) {
            return;
        }

        if (dataHelper == null) {
            return;
        }

        // The cast assumes the helper reports this view type only for positions holding a
        // MessageItem; any other item type throws ClassCastException here.
        FeedbackDataHelper.MessageItem item = (FeedbackDataHelper.MessageItem) dataHelper.getItem(position);

        // A missing item leaves the recycled views untouched.
        if (item == null) {
            return;
        }

        bindItem(item);
    }

    private void bindItem(FeedbackDataHelper.MessageItem item) {

        if (PatchProxy.proxy(new Object[]{ item }, this, changeQuickRedirect, false, 54898).isSupported) {
            return;
        }

        // Each field is written only when it is non-empty. For example, an item with content but
        // an empty avatarUrl sets the text and leaves the icon as it was.
        if (!TextUtils.isEmpty(item.avatarUrl)) {
            imageView.setImageURI(item.avatarUrl);
        }

        if (!TextUtils.isEmpty(item.content)) {
            textView.setText(item.content);
        }
    }
}
