/*
 * Read-only List of UploadInfo that is covariant, so lists of subtypes are assignable to it.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadInfoList<out D : UploadInfo> : List<D>
