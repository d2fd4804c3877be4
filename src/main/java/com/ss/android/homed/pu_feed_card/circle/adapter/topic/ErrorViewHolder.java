/*
 * Fallback row for unknown view types: it inflates the error layout with no callback and inherits
 * the no-op bindData.
 */
package com.ss.android.homed.pu_feed_card.circle.adapter.topic;

import android.view.ViewGroup;

import com.ss.android.homed.pu_feed_card.R;

public class ErrorViewHolder extends TopicBaseViewHolder {
    public ErrorViewHolder(ViewGroup parent) {
        super(parent, R.layout.com_circle_list_topic_error, null);
    }
}
