package com.ss.android.homed.pm_usercenter.bean

/**
 * A shop's average price: its label (title), the amount and the unit, any of which may be
 * missing. The shop line shows it as "title：amount unit" (subtitle and description).
 */
class PriceInfo(val title: String?, val amount: String?, val unit: String?) {
    val subtitle: String?
        get() = amount

    val description: String?
        get() = unit
}
