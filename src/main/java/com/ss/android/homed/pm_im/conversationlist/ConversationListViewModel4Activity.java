/*
 * Activity view model that adds nothing to BaseViewModel.
 */
package com.ss.android.homed.pm_im.conversationlist;

import com.evsaria.android.uikit.base.BaseViewModel;

public class ConversationListViewModel4Activity extends BaseViewModel {

}
