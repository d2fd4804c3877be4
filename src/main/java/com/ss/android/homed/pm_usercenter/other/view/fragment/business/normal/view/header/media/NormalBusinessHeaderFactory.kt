/*
 * Builds the header view holder for a view type. Type 1 gives a VR holder, 2 gives a video holder,
 * and 3 or any other value gives an image holder, so an unknown type never fails.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media

import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.enginemanager.EngineManager

class NormalBusinessHeaderFactory {
    companion object Creator {
        /**
         * Java callers can reach create as a static method on the class.
         */
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int, showHelper: ClientShowManager?, mediaCallback: MediaHeaderCallback?
                   , engineManager: EngineManager?
                  ): BaseNormalBusinessHeaderViewHolder {
            return when (viewType) {
                1 -> {
                    NormalBusinessHeaderVRViewHolder(parent, viewType, showHelper, mediaCallback)
                }
                // Only the video holder takes engineManager, which it uses to register its player
                // engine as a listener.
                2 -> {
                    NormalBusinessHeaderVideoViewHolder(parent, viewType, showHelper, mediaCallback, engineManager)
                }
                3 -> {
                    NormalBusinessHeaderImageViewHolder(parent, viewType, showHelper, mediaCallback)
                }
                else -> NormalBusinessHeaderImageViewHolder(parent, viewType, showHelper, mediaCallback)
            }
        }
    }
}
