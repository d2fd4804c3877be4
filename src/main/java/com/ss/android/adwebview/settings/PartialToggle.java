/*
 * DualToggle that reports active on every call yet is never enabled.
 */
package com.ss.android.adwebview.settings;

public class PartialToggle implements DualToggle {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
