/*
 * Holds one store's parsed values as an immutable data class implementing StoreItem; uid,
 * organizationId and name are non-null, while the other text fields may be null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.store

data class Store(
    override val uid: String,
    override val organizationId: String,
    override val name: String,
    override val distance: String?,
    override val nearestTag: String?,
    override val localTag: String?,
    override val score: Double,
    override val servicePeople: Int,
    override val avgPrice: String?,
    override val coverImage: String?,
) : StoreItem {

    /**
     * Replaces the generated toString with m-prefixed field labels; equals and hashCode stay
     * generated from all ten constructor properties.
     */
    override fun toString(): String =
        "Store(mUID=$uid, mOrganizationID=$organizationId, mName=$name, mDistance=$distance, " +
            "mNearestTag=$nearestTag, mLocalTag=$localTag, mScore=$score, mServicePeople=$servicePeople, " +
            "mAvgPrice=$avgPrice, mCoverImage=$coverImage)"
}
