/*
 * Declares an empty listener interface that UploaderService.addListener takes.
 */
package com.ss.android.homed.uploader

interface UploadListener
