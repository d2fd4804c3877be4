/*
 * An empty interface with no members, so implementing it adds no behavior.
 */
package com.ss.android.homed.pu_feed_card.topic.bean

interface TopicMarker
