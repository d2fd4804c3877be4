package com.ss.android.homed.pm_usercenter.creatorcenter.bean

/**
 * One creator ranking list: its name, introduction, the link to the full list and the ranked
 * articles (null when the server sent none).
 */
data class Rank(
    val title: String?,
    val introduction: String?,
    val url: String?,
    val articleList: ArticleList?
)
