/*
 * Supplies the trigger type and new-user flag that QuotaManager writes into its request tag.
 */
package com.ss.android.ugc.quota;

public interface RequestContextProvider {
    int triggerType();
    boolean markAsNewUser();
}
