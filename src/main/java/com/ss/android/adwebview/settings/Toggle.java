/*
 * Declares a single on/off switch read through isEnabled.
 */
package com.ss.android.adwebview.settings;

public interface Toggle {
    boolean isEnabled();
}
