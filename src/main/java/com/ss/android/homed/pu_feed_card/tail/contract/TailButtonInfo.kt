/*
 * Declares a button contract exposing a word and an integer count.
 */
package com.ss.android.homed.pu_feed_card.tail.contract

interface TailButtonInfo {
    val word: String
    val count: Int
}
