/*
 * Gives BrandShopList an extension form of the shoptag converter and passes the possibly null
 * receiver straight through, so that converter decides what null gives.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.bean.shop

import com.ss.android.homed.pm_usercenter.other.data.uibean.goods.BrandUiModel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag.BrandShopList
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.shoptag.toBrandUiModel as shopListToUiModel

fun BrandShopList?.toBrandUiModel(): BrandUiModel? = shopListToUiModel(this)
