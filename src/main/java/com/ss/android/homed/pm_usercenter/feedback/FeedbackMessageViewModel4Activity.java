/*
 * Empty BaseViewModel subclass serving as FeedbackMessageActivity's view-model type.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import com.evsaria.android.uikit.base.BaseViewModel;

public class FeedbackMessageViewModel4Activity extends BaseViewModel {
}
