/*
 * Identifies an organization by its own ID together with a user ID.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization

/**
 * Organization确认身份
 */
interface  OrganizationIdentity {

    val organizationId: String
    val organizationUserId: String

}
