/*
 * Empty view model type that serves as the type parameter of the favorites activity's base class.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import com.evsaria.android.uikit.base.BaseViewModel;

public class ArticleFavoriteViewModel4Activity extends BaseViewModel {

}
