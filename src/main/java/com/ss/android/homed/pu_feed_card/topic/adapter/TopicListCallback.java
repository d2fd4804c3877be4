/*
 * Receives the topic a user picked, with one overload for task-topic items and one for topic-list
 * items.
 */
package com.ss.android.homed.pu_feed_card.topic.adapter;

import com.ss.android.homed.pu_feed_card.topic.source.TaskTopicItemProvider;
import com.ss.android.homed.pu_feed_card.topic.source.TopicListProvider;

public interface TopicListCallback {

    void onSelected(TaskTopicItemProvider.TaskTopicItem item);

    void onSelected(TopicListProvider.TopicItemData item);

}
