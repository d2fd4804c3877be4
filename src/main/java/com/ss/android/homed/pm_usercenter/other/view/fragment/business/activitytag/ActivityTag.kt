/*
 * Marker type for parsed activity tags; it declares no members.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

interface ActivityTag
