/*
 * Empty marker interface that declares nothing for implementers to provide.
 */
package com.evsaria.android.mi.baseshare.info;

public interface ShareMarker {
}
