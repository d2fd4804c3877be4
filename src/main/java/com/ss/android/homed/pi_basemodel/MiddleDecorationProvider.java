/*
 * Supplies the middle decoration URL as a single string through one getter.
 */
package com.ss.android.homed.pi_basemodel;

public interface MiddleDecorationProvider {

    String getMiddleDecorationUrl();
}
