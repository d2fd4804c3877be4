/*
 * Adds nothing to BaseViewModel and only serves as the activity's view model type.
 */
package com.ss.android.homed.pm_im.chat.history

import com.evsaria.android.uikit.base.BaseViewModel

class HistoryImActivityViewModel :BaseViewModel(){

}
