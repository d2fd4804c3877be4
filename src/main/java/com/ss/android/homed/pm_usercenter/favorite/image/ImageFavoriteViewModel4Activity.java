/*
 * Empty view model that fills ImageFavoriteActivity's BaseActivity type argument.
 */
package com.ss.android.homed.pm_usercenter.favorite.image;

import com.evsaria.android.uikit.base.BaseViewModel;

public class ImageFavoriteViewModel4Activity extends BaseViewModel {
}
