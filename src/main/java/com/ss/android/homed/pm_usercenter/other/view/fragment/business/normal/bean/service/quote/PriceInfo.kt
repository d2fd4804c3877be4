/*
 * A read-only view of a quote card's data: the brand, the quote itself and an author detail, any
 * of which may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

interface PriceInfo {

    fun getBrandInfo(): BrandInfo?

    fun getQuoteBean() : QuoteBean?

    fun getAuthorDetail(): AuthorDetail?
}
