package com.ss.android.homed.pm_usercenter.creatorcenter.bean

/**
 * The "hot selection" card: the selected topic (id and name), its icon, introduction and link,
 * and the top article of the selection (null when absent).
 */
data class ArticleMeta(
    val id: String?,
    val name: String?,
    val iconUrl: String?,
    val introduction: String?,
    val jumpLink: String?,
    val topArticle: Article?
) {
    /** Line shown under the card title: the topic name. */
    val subtitle: String?
        get() = name

    /** Name shown in the publisher row. */
    val authorName: String?
        get() = name

    /** Name shown as the publisher row's title (PublisherInfo.getName); no publisher row is shown without it. */
    val avatar: String?
        get() = name

    /** Page the publisher row opens. */
    val homePage: String?
        get() = jumpLink

    /** Tag text of the publisher row. */
    val badge: String?
        get() = introduction

    /** The article shown as the card's header. */
    val article: Article?
        get() = topArticle
}
