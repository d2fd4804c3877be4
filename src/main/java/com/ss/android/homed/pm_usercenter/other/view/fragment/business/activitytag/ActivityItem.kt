/*
 * Holds the seven nullable strings of one activity entry, set through the constructor and kept
 * private, with no accessors in this class.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

class ActivityItem(private var title: String? = null,
                   private var abstractText: String? = null,
                   private var image: String? = null,
                   private var text: String? = null,
                   private var buttonWord: String? = null,
                   private var scheme: String? = null,
                   private var enterFrom: String? = null)
