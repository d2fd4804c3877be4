/*
 * Declares a fluent builder for IM log data. Every setter except setContext returns IMLogBuilder,
 * so those calls can be chained. setContext and the deprecated fillDecorationInfo return Unit and
 * must stand as separate statements. toBundle returns an Android Bundle. The Experiments companion
 * holds static string checks.
 */
package com.ss.android.homed.pi_basemodel.im

import android.content.Context
import android.os.Bundle
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.account.AccountStateListener

interface IMLogBuilder {

    companion object Experiments {

        /**
         * Plain == comparison: exact and case-sensitive, and null gives false.
         */
        fun isHomePageBubbleLocal(value: String?): Boolean {
            return value == "home_page_bubble_android_local"
        }

        fun isBusinessDiscountGiftEnter(value: String?): Boolean {
            // The '|2' suffix is part of the compared text, so the bare value without it returns
            // false.
            return value == "business_discount_gift_enter|2"
        }
    }

    fun setContext(context: Context?)

    fun setAdLogParams(adLogParams: IADLogParams?): IMLogBuilder

    fun setLogParams(logParams: ILogParams?): IMLogBuilder

    fun setPageName(value: String?): IMLogBuilder

    fun setSource(value: String?): IMLogBuilder

    fun setCategory(value: String?): IMLogBuilder

    fun setAction(value: String?): IMLogBuilder

    fun setIntExtra(value: Int): IMLogBuilder

    fun setLongExtra(value: Long): IMLogBuilder

    fun setLogParamsWithSource(logParams: ILogParams?, stateListener: AccountStateListener?): IMLogBuilder

    fun setParentLogParams(parentLogParams: ILogParams?): IMLogBuilder

    fun setBooleanParam(value: Boolean?): IMLogBuilder

    fun setIntParam(value: Int): IMLogBuilder

    fun setLongParam(value: Long): IMLogBuilder

    fun setStringParam(value: String?): IMLogBuilder

    fun toBundle(): Bundle

    @Deprecated("废弃，现在不需要进填写装修信息的页面了")
    fun fillDecorationInfo(activity: Context?)
}
