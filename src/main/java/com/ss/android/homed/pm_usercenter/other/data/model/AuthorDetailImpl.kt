/*
 * Plain holder of a footer text and an optional open url.
 */
package com.ss.android.homed.pm_usercenter.other.data.model

class AuthorDetailImpl(override val footerText: String, override val displayUrl: String?) : AuthorDetail
