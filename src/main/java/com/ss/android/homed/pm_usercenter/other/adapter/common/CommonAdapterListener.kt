package com.ss.android.homed.pm_usercenter.other.adapter.common

import com.ss.android.homed.pm_usercenter.other.adapter.business.SiteListAdapterClick

/**
 * The listeners a business page's shared sections need beyond the page's own ones: the site list
 * and the 3D-case cards.
 */
interface CommonAdapterListener : SiteListAdapterClick, OnCardClickListener
