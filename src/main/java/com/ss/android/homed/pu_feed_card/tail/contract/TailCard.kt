package com.ss.android.homed.pu_feed_card.tail.contract

/**
 * A card shown in the tail list (as opposed to a plain tail item); the listener's card callbacks
 * receive it.
 */
interface TailCard
