/*
 * Topic row with a follow count. The constructor inflates the topic-follow layout and caches the
 * title, follow and description TextViews. With no payloads, bindData binds the title, the
 * article-count text, a click listener that reports the item, and the visiting count. A first
 * payload equal to "follow" rebinds only the visiting count. The full bind and the partial update
 * both go through bindFollow, so the count text is set in one place.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.topic.adapter.TopicListCallback;
import com.ss.android.homed.pu_feed_card.topic.source.TaskItemProvider;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider.TopicItemData;

import java.util.List;

/**
 * 话题列表class
 */
public class TopicListViewHolder extends TopicBaseListViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView followView;
    private TextView descView;

    public TopicListViewHolder(ViewGroup layout, int viewType, TopicListCallback clickListener) {
        super(layout, R.layout.feed_vlayout_item_topic_follow_feed, viewType, clickListener);
        // Must follow super, since the views it looks up exist only after the base constructor
        // inflates itemView.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68726).isSupported) {
            return;
        }

        this.titleView = itemView.findViewById(R.id.tv_title);
        this.followView = itemView.findViewById(R.id.tv_follow);
        // Found by a numeric resource id. That view must be present in the inflated layout, or
        // descView is null and bindDetail throws on setText.
        this.descView = itemView.findViewById(2131298946);
    }


    @Override
    public void bindData(TaskItemProvider provider, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[] { provider, new Integer(position), payloads }, this, changeQuickRedirect, false, 68727).isSupported) {
            return;
        }
        // With a null provider the bind is a no-op, and the row keeps its previous contents.
        if (provider == null) {
            return;
        }

        TopicItemData topicItem = (TopicItemData) provider.getItem(position);
        // Empty payloads mean a full bind. Otherwise this is a partial update, and only the first
        // payload entry is examined.
        if (payloads.isEmpty()) {
            bindDetail(topicItem);

        } else {
            // The instanceof guard means non-String payloads are ignored instead of failing a
            // cast.
            if (payloads.get(0) instanceof String) {
                if (TextUtils.equals((String) payloads.get(0), "follow")) {
                    bindFollow(topicItem);

                }
            }
        }
    }

    /**
     * 绑定详情数据
     */
    private void bindDetail(TopicItemData topicItem) {
        if (PatchProxy.proxy(new Object[] { topicItem }, this, changeQuickRedirect, false, 68729).isSupported) {
            return;
        }
        if (topicItem == null) {
            return;

        }

        this.titleView.setText(topicItem.title);
        this.descView.setText(topicItem.articleCountText);
        // A new listener on each bind ties clicks to the item this recycled row now shows.
        this.itemView.setOnClickListener(new TopicListViewHolder$1(this,topicItem));
        bindFollow(topicItem);

    }

    private void bindFollow(TopicItemData topicItem) {

        if (PatchProxy.proxy(new Object[] { topicItem }, this, changeQuickRedirect, false, 68728).isSupported) {
            return;

        }

        if (topicItem == null) {

            return;

        }

        this.followView.setText(topicItem.visitingCountText);
    }
}
