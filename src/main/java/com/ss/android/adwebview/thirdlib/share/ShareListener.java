/*
 * Marker interface with no methods; ShareHandler implements it so that it can be kept in
 * ShareListeners.
 */
package com.ss.android.adwebview.thirdlib.share;

public interface ShareListener {
}
