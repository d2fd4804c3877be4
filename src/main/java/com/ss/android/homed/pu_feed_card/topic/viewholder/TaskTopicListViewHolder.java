/*
 * Row holder for a task topic. The constructor inflates the task-topic layout through the base
 * class and caches the title and description TextViews. bindData takes the item at the position
 * from the provider, casts it to TaskTopicItem and fills both texts. It then installs a new click
 * listener that reports that item to the callback. Payloads are ignored, so every bind is a full
 * bind.
 */
package com.ss.android.homed.pu_feed_card.topic.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.R;
import com.ss.android.homed.pu_feed_card.topic.adapter.TopicListCallback;
import com.ss.android.homed.pu_feed_card.topic.source.TaskItemProvider;
import com.ss.android.homed.pu_feed_card.topic.source.TaskTopicItemProvider.TaskTopicItem;

import java.util.List;

/**
 * 话题任务class
 */
public class TaskTopicListViewHolder extends TopicBaseListViewHolder {


    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private TextView descView;

    public TaskTopicListViewHolder(ViewGroup layout, int viewType, TopicListCallback clickListener) {
        super(layout, R.layout.feed_vlayout_item_task_topic_feed, viewType, clickListener);
        // Must come after super, because the views looked up here exist only once the base
        // constructor has inflated itemView.
        initViews();
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68710).isSupported) {
            return;
        }

        this.titleView = itemView.findViewById(R.id.tv_title);
        this.descView = itemView.findViewById(R.id.tv_desc);

    }

    @Override
    public void bindData(TaskItemProvider provider, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[] { provider, new Integer(position), payloads }, this, changeQuickRedirect, false, 68712).isSupported) {
            return;
        }
        if (provider == null) {
            return;
        }

        // The item at this position must be a TaskTopicItem, or the cast throws
        // ClassCastException. A null item reaches bindTaskTopic and changes nothing.
        bindTaskTopic((TaskTopicItem) provider.getItem(position));
    }


    private void bindTaskTopic(TaskTopicItem topicItem){

        if (PatchProxy.proxy(new Object[] { topicItem }, this, changeQuickRedirect, false, 68711).isSupported) {
            return;
        }

        // A null item leaves the earlier texts and listener in place, so a recycled row keeps its
        // previous content.
        if (topicItem == null) {
            return;
        }

        this.titleView.setText(topicItem.getTopicName());
        this.descView.setText(topicItem.getDesc());
        // A new listener on each bind captures the current item, so a recycled row reports the
        // item it shows now, not one from an earlier position.
        this.itemView.setOnClickListener(new TaskTopicListViewHolder$1(this,topicItem));
    }
}
