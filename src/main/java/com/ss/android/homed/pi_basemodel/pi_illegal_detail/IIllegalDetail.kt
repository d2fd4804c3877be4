/*
 * Parcelable contract holding an abstract text plus link content, a link prefix and a link URL.
 */
package com.ss.android.homed.pi_basemodel.pi_illegal_detail

import android.os.Parcelable

interface IIllegalDetail : Parcelable {

    val mAbstract: String?

    val mLinkContent: String?

    val mLinkContentPrefix: String?

    val mLinkURL: String?
}
