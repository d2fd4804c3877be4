/*
 * Read-only List of ActivityItem returned by the list parser.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

interface ActivityList : List<ActivityItem>
