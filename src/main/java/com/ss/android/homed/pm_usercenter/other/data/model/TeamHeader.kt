/*
 * Plain BrandInfo holding a title, an optional button text and an open url.
 */
package com.ss.android.homed.pm_usercenter.other.data.model

class TeamHeader(
    override val titleText: String,
    override val buttonText: String?,
    override val displayUrl: String?
) : BrandInfo
