/*
 * An activity tag holding an optional title and a non-null item list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

class ActivityTagDetail(private val title: String?,
                        private val mActivityList: ActivityList): ActivityTag
