/*
 * Keeps the three values handed in at construction and returns them unchanged, giving a PriceInfo
 * that never changes.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

/**
 * createPriceInfo always passes null for authorDetail, so getAuthorDetail returns null on the
 * instances it builds.
 */
class PriceInfoImpl(private val brandInfo: BrandInfo?,
                    private val quoteBean: QuoteBean?,
                    private val authorDetail: AuthorDetail?) : PriceInfo {


    override fun getBrandInfo(): BrandInfo? {
        return brandInfo
    }

    override fun getQuoteBean(): QuoteBean? {
        return quoteBean
    }

    override fun getAuthorDetail(): AuthorDetail? {
        return authorDetail
    }
}
