/*
 * Company business lines and service guarantees; either list may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

class BusinessServiceInfo (
    val businessInfoList: List<String>?,
    val serviceGuarantee: List<String>?)
