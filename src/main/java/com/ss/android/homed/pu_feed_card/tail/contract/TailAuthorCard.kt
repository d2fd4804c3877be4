package com.ss.android.homed.pu_feed_card.tail.contract

/**
 * The author card of the tail list: the author's avatar, badge, name and description, a cover, an
 * optional button, rolling labels and the pictures of recent messages.
 */
interface TailAuthorCard : TailCard {
    val title: String?
    val avatarImage: String?
    val vipImage: String?
    val name: String?
    val descPrefix: String?
    val descSuffix: String?
    val buttonText: String?
    val coverImage: String?
    val labels: List<TailLabel>?
    val messages: List<TailMessage>?
}
