/*
 * Declares a positional source of item counts, item types and topic markers.
 */
package com.ss.android.homed.pu_feed_card.topic.source

import com.ss.android.homed.pu_feed_card.topic.bean.TopicMarker

interface TaskItemProvider {
     fun getCount(): Int
     fun getItemType(position: Int): Int?
     fun getItem(position: Int): TopicMarker?
}
