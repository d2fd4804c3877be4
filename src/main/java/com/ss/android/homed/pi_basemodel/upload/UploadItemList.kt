/*
 * Covariant read-only List of UploadItem subtypes, the type every UploadListener callback
 * receives.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadItemList<out D : UploadItem> : List<D>
