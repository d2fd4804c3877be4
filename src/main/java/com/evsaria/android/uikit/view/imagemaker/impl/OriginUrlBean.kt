/*
 * Carries one original URL plus whatever BaseFileInfo provides.
 */
package com.evsaria.android.uikit.view.imagemaker.impl

class OriginUrlBean(
    val originUrl: String
) : BaseFileInfo()
