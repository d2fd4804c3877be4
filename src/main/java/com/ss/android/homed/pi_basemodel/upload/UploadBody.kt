/*
 * Upload payload contract whose only member is a nullable title.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadBody {

    val title: String?

}
