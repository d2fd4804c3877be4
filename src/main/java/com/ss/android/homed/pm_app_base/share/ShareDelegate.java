/*
 * Marker type that implements ShareMarker and adds no members.
 */
package com.ss.android.homed.pm_app_base.share;

import com.evsaria.android.mi.baseshare.info.ShareMarker;

public class ShareDelegate implements ShareMarker{
}
