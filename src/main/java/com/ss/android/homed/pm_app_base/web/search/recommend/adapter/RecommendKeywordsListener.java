/*
 * Callbacks that the recommend-keyword adapters and view holders share. They report taps, keyword
 * searches with log parameters, refresh requests, and show or hide events for sections and banner
 * cards, which are identified by section index and card index.
 */
package com.ss.android.homed.pm_app_base.web.search.recommend.adapter;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_app_base.web.search.bean.KeywordsList;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.BannerDataHelper;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordItem;
import com.ss.android.homed.pm_app_base.web.search.recommend.datahelper.RecommendKeywordsDataHelper;

public interface RecommendKeywordsListener {
    /**
     * RecommendKeywordsTagAdapter calls this from its show listener the first time an unselected
     * tag's view is shown, not from a tap.
     */
    void onTagClick(RecommendKeywordsDataHelper.UITag tag);

    void onSelected(KeywordsList.Keyword tag);
    void onSectionClick(RecommendKeywordsDataHelper.BannerUITag uiTag);
    void refresh();

    void onTagPositionClick(RecommendKeywordItem tag, int position);

    void onKeywordSearch(String keyword, ILogParams logPb);
    void onTagClickWithLog(RecommendKeywordsDataHelper.UITag tag, ILogParams logPb);
    /**
     * section is the index that the caller passes together with the marker, and the hidden and
     * card callbacks use the same index.
     */
    void onSectionShown(RecommendKeywordsDataHelper.UITagMarker uiSection, int section);
    void onSectionHidden(RecommendKeywordsDataHelper.UITagMarker uiSection, int section);
    void onCardShown(BannerDataHelper.BannerItem bannerItem, int index, int section);
    void onCardHidden(BannerDataHelper.BannerItem bannerItem, int index, int section);
}
