/*
 * Holds an optional file path that is read-only and starts as null.
 */
package com.ss.android.homed.pm_uploader.bean

class FileRef {
    /**
     * file path
     */
    val path: String? = null
}
