/*
 * Callback that gets the house level chosen in the level row.
 */
package com.ss.android.homed.pm_usercenter.view

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.HouseLevel

interface HouseLevelListener{
    fun onLevelSelected(houseLevel: HouseLevel?)
}
