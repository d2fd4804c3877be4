/*
 * Empty listener interface given to FeedService.registerListener; it declares no callbacks.
 */
package com.ss.android.homed.pi_feed;

public interface FeedListener {

}
