package com.ss.android.share.core.sharelet;

/**
 * Root Interface to handle share on the specific data. Different platform
 * must implements this interface and handle the specific share data on its
 * own timing.
 */
public interface Sharelet {
}
