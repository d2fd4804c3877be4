/*
 * Declares a contract that exposes a single label string.
 */
package com.ss.android.homed.pu_feed_card.tail.contract

interface TailLabel {
    val label: String
}
