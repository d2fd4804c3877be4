/*
 * A class implementing UploadListener without declaring any members of its own.
 */
package com.ss.android.homed.pm_app_base.placeholder

import com.ss.android.homed.uploader.UploadListener

class PlaceholderImpl : UploadListener
