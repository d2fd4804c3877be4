/*
 * Empty marker interface; types that implement it gain no methods.
 */
package com.ss.android.homed.pi_basemodel;

public interface FeedMarker {

}
