/*
 * Callbacks that a topic row sends when the row itself or its follow button is clicked.
 */
package com.ss.android.homed.pm_usercenter.follow.topic.adapter;

public interface TopicActionListener {
    void onFollowClick(FollowTopicModel.TopicItem topicItem);

    void onItemClick(FollowTopicModel.TopicItem topicItem);
}
