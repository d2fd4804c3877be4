/*
 * Brand badge made from rank info: an optional icon and required text.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo

class BusinessBrand (
    val brandIconUrl: String?,
    val brandText: String
)
