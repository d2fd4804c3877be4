/*
 * Gives the current value that QuotaManager compares and stores when building a request tag.
 */
package com.ss.android.ugc.quota.value;

public interface ValueSupplier {
    int getValue();
}
