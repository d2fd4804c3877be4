/*
 * Callbacks for a quote section: showing a message, choosing a HouseLevel with or without its list
 * position, clicking a QuoteButtonInfo button, and reporting a show event. The button click and
 * the show event also carry ILogParams.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.HouseLevel
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuoteButtonInfo

interface QuoteActionListener {
    fun onMessageShow(msg: String)
    fun onHouseLevelSelect(houseLevel: HouseLevel)
    fun onHouseLevelSelectAt(houseLevel: HouseLevel, position: Int)
    fun onQuoteButtonClick(buttonInfo: QuoteButtonInfo, params: ILogParams)
    fun onLogShow(params: ILogParams)
}
