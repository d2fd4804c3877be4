/*
 * Declares a two-flag switch; active and enabled are reported separately.
 */
package com.ss.android.adwebview.settings;

public interface DualToggle {
    boolean isActive();

    boolean isEnabled();
}
