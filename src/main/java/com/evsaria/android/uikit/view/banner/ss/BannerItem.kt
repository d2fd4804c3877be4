package com.evsaria.android.uikit.view.banner.ss

/** One page of an SSBannerView: the picture it shows (a click hands the item back). */
interface BannerItem {
    val imageUrl: String?
}
