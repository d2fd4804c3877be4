/*
 * Click and long-click callbacks split by message type. The Quote methods take a
 * UIQuoteDetailMessage and the QuoteText methods take a UIQuoteFormMessage, and the Context may be
 * null in both cases.
 */
package com.ss.android.homed.pm_im.chat.adapter.callback

import android.content.Context
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteDetailMessage
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIQuoteFormMessage

interface QuoteMessageListener {

    fun onQuoteLongClick(context: Context?, message: UIQuoteDetailMessage)

    fun onQuoteTextLongClick(context: Context?, message: UIQuoteFormMessage)

    fun onQuoteClick(context: Context?, message: UIQuoteDetailMessage)

    fun onQuoteTextClick(context: Context?, message: UIQuoteFormMessage)
}
