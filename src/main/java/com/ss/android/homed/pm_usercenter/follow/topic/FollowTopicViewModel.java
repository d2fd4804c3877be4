/*
 * Empty view model whose only role is to be the type argument of FollowTopicActivity's
 * BaseActivity.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.evsaria.android.uikit.base.BaseViewModel;

public class FollowTopicViewModel extends BaseViewModel {
}
