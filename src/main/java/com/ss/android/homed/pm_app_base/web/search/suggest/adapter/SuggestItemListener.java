/*
 * Callbacks that suggestion rows fire for a plain row click, a row or tag click carrying a target
 * URL, and a row becoming visible.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter;

/**
 * 搜索联想词的点击、展示事件接口
 */

public interface SuggestItemListener {
    void onItemClick(SuggestDataSource.SuggestItem item);

    void onTagClick(String subTitle, SuggestDataSource.SuggestItem item, String url);

    void onItemShow(SuggestDataSource.SuggestItem item);
}
