/*
 * Empty loading view model that supplies the type parameter of the detail activity.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.detail

import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class FeedbackHelpDetailActivityViewModel : LoadingViewModel() {
}
