/*
 * Stores both identifiers exactly as given; OrganizationParser builds one only when neither of
 * them was read as null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.organization

class OrganizationIdentityImpl(private val mOrganizationID: String, private val mOrganizationUserID: String) :
    OrganizationIdentity {

    override val organizationId: String get() = mOrganizationID

    override val organizationUserId: String get() = mOrganizationUserID
}
