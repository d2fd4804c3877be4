/*
 * Empty view model type that ArticleImagesActivity declares as its BaseActivity type argument.
 */
package com.ss.android.homed.pm_usercenter.author.imagelist;

import com.evsaria.android.uikit.base.BaseViewModel;

public class ArticleImagesViewModel4Activity extends BaseViewModel {

}
