/*
 * Renders a date separator row. The feedback_item_time layout is inflated, its tv_time view is
 * cached, and bind writes the dateText of the DateItem at the position into it.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.R;
import com.ss.android.homed.pm_usercenter.feedback.FeedbackDataHelper;
import com.ss.android.homed.pm_usercenter.feedback.adapter.FeedbackAdapterCallback;

import java.util.List;

public class FeedbackTimeViewHolder extends BaseFeedbackViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView textView;

    public FeedbackTimeViewHolder(@NonNull ViewGroup parent, int viewType, FeedbackAdapterCallback callback) {

        super(parent, R.layout.feedback_item_time, viewType, callback);

        // Needs the itemView inflated by super before the lookup.
        initViews();
    }

    private void initViews() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 54902).isSupported) {
            return;
        }

        textView = itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void bind(int position, FeedbackDataHelper dataHelper, List<Object> payloads) {

        if (PatchProxy.proxy(new Object[]{ position, dataHelper, payloads }, this, changeQuickRedirect, false, 54903).isSupported) {
            return;
        }

        if (dataHelper == null) {
            return;
        }

        // The cast holds only when the position carries a DateItem; any other item type throws
        // ClassCastException.
        FeedbackDataHelper.DateItem item = (FeedbackDataHelper.DateItem) dataHelper.getItem(position);

        if (item == null) {
            return;
        }

        // An empty or null dateText keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(item.dateText)) {
            textView.setText(item.dateText);
        }
    }


}
