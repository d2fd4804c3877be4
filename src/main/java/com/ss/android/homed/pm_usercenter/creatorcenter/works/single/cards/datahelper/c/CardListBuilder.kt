/*
 * Turns an article list into the ordered cards a renderer shows: an optional header tip, one
 * article card per entry, then a trailing loading card. The state provider, spacing provider and
 * callback pass unchanged into each article card. The loading card receives only the global
 * enabled flag, read once when the list is built.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.c

import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleList
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ItemList
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.adapter.CardActionCallback
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.a.CardSpacingProvider
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.b.UiStateProvider
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.CardBean
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.imp.CreatorWorksLoadingCard
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.imp.UICreatorWorksArticleCard
import com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean.imp.UICreatorWorksHeaderTipCard

/**
 * 将 ArticleList 转换成 UI 列表卡片供渲染使用
 */
class CardListBuilder {
    fun buildCards(
        list: ArticleList?,
        uiStateController: UiStateProvider,
        uiConfig: CardSpacingProvider,
        callback: CardActionCallback?
    ): ItemList<CardBean>? {
        // Null or empty input yields null, not an empty list, so callers must handle null.
        val entries = list ?: return null
        if (entries.isEmpty()) return null
        val result = ItemList<CardBean>()
        entries.mDescription.let { desc ->
            if (desc.isNullOrBlank().not()) {
                result.add(UICreatorWorksHeaderTipCard(desc.orEmpty()))
            }
        }
        // The index counts positions in entries, not in result. It starts at 0 even when a header
        // card comes first.
        entries.forEachIndexed { index, article ->
            result += UICreatorWorksArticleCard(article, uiStateController, uiConfig, index, callback)
        }
        result += CreatorWorksLoadingCard(uiStateController.isGlobalEnabled())
        return result
    }
}
