/*
 * Implements PanoramaCallback with an empty body, adding no members.
 */
package com.ss.android.homed.pm_app_base.panorama.callback

import com.ss.android.homed.panorama.PanoramaCallback

class PanoramaCallbackImpl : PanoramaCallback {

}
