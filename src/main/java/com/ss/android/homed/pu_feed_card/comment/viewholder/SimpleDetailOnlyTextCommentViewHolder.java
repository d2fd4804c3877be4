/*
 * Comment row that only shows a count. When the data source reports header entries, it shows that
 * count and makes the whole row report the first item's group id through onLinkClick; otherwise it
 * hides the count.
 */
package com.ss.android.homed.pu_feed_card.comment.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.comment.adapter.CommentActionListener;
import com.ss.android.homed.pu_feed_card.comment.data.CommentDataSource;
import com.ss.android.homed.pu_feed_card.comment.data.impl.CommentItemModel;

import java.util.List;

public class SimpleDetailOnlyTextCommentViewHolder extends BaseCommentViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    private TextView countText;

    public SimpleDetailOnlyTextCommentViewHolder(ViewGroup viewGroup, CommentActionListener commentActionListener) {
        super(viewGroup, 2131493511, commentActionListener);
        // initViews reads itemView, so it has to run after the base constructor.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 66289).isSupported) {
            return;
        }
        this.countText = (TextView) this.itemView.findViewById(2131298395);
    }

    @Override
    public void bindData(int position, CommentDataSource dataSource, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), dataSource, payloads}, this, patchRedirect, false, 66291).isSupported) {
            return;
        }
        // The base bind runs first; the count and click handling below are added on top of it.
        super.bindData(position, dataSource, payloads);
        if (dataSource != null && dataSource.getHeaderCount() > 0) {
            this.countText.setVisibility(View.VISIBLE);
            // Joining with "" passes a String; setText(int) would instead treat the count as a
            // string resource id. For example, a header count of 3 shows "3".
            this.countText.setText("" + dataSource.getHeaderCount() + "");
            // The lambda captures this bind's dataSource, so a later click reads item 0 of the
            // source that was bound last.
            this.itemView.setOnClickListener(view -> this.handleItemClick(dataSource, view));
        } else {
            this.countText.setVisibility(View.GONE);
        }
    }

    private void handleItemClick(CommentDataSource dataSource, View view) {
        if (PatchProxy.proxy(new Object[]{dataSource, view}, this, patchRedirect, false, 66290).isSupported) {
            return;
        }
        if (this.listener != null) {
            // Item 0 is cast to CommentItemModel, so any other item type there throws
            // ClassCastException; a null item makes the click do nothing.
            CommentItemModel item = (CommentItemModel) dataSource.getItem(0);
            if (item != null) {
                this.listener.onLinkClick(item.groupId);
            }
        }
    }
}
