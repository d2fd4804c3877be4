/*
 * Declares the actions a works card can report to its host: promote, edit, spread and open clicks
 * on an article, plus forwarding log parameters.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.UiArticle

interface CardActionCallback {
    fun onPromoteClick(uiArticle: UiArticle)
    fun onEditClick(uiArticle: UiArticle)
    fun onSpreadClick(uiArticle: UiArticle)
    fun onArticleClick(uiArticle: UiArticle)
    fun onLogEvent(params: ILogParams?)
}
