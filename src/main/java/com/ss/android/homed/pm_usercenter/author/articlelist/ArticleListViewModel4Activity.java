package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.evsaria.android.uikit.base.BaseViewModel;

/**
 * ArticleListActivity对应的ViewModel
 */
public class ArticleListViewModel4Activity extends BaseViewModel {

}
