/*
 * Empty interface with a companion; it is the handle passed to every UploadListener callback.
 */
package com.ss.android.homed.pi_basemodel.upload

interface UploadWork {

    companion object

}
