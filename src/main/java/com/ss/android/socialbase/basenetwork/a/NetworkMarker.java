/*
 * Declares an interface with no methods, usable only as a type tag.
 */
package com.ss.android.socialbase.basenetwork.a;

public interface NetworkMarker {
}
