package com.ss.android.homed.pm_usercenter.creatorcenter.works.single.cards.datahelper.uibean

import android.text.Spanned
import com.ss.android.image.ImageInfo

/**
 * One work in the creator's works list as the card, the view holder and the view model see it:
 * what to show (cover, texts, statistics, promote state, advice) and what the edit and open
 * actions need.
 */
interface UiArticle : CardBean {
    val groupId: String?
    val openUrl: String?
    val title: String?
    val summary: String?
    val coverImage: ImageInfo?
    val creatorTipImage: String?
    val publishTime: String?

    val exposureCount: Int
    val exposureChange: Int
    val readCount: Int
    val readChange: Int
    val likeCollectCount: Int
    val likeCollectChange: Int
    val potentialCount: Int
    val potentialChange: Int
    val isPotentialVisible: Boolean

    /**
     * "0" no promote button, "1" can be promoted, "2" being promoted.
     */
    val promoteState: String?
    val reviewResult: String?
    val advice: Spanned?
    val isAdviceExpanded: Boolean
    val hasAction: Boolean
    val hasData: Boolean
    val hasAdvice: Boolean
    val isAdviceTagVisible: Boolean

    /**
     * "0" opens the editor, "1" shows editTips, "2" offers to copy editUrl (editTips as the text,
     * editContent as the button).
     */
    val editType: String?
    val editTips: String?
    val editContent: String?
    val editUrl: String?
    val isTagged: Boolean
}
