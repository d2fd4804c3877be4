/*
 * A serializable pair of a quote page id and a jump URL.
 */
package com.ss.android.homed.pm_usercenter.bean

import java.io.Serializable

class QuoteInfoSetResult(
    val quotePageId: String?,
    val jumpUrl: String?) : Serializable
