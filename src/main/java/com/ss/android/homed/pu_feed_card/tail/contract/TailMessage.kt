/*
 * Declares a contract that exposes a single message string.
 */
package com.ss.android.homed.pu_feed_card.tail.contract

interface TailMessage {
    val message: String
}
