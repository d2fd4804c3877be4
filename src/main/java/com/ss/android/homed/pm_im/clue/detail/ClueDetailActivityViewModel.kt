/*
 * Adds no members to BaseViewModel; ClueDetailActivity uses it as its view model type.
 */
package com.ss.android.homed.pm_im.clue.detail

import com.evsaria.android.uikit.base.BaseViewModel

class ClueDetailActivityViewModel : BaseViewModel() {



}
