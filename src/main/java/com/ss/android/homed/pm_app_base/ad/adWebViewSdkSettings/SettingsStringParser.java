/*
 * Pass-through parser whose parse returns its argument unchanged, including null.
 */
package com.ss.android.homed.pm_app_base.ad.adWebViewSdkSettings;

public class SettingsStringParser {
    public String parse(String string) {
        return string;
    }
}
