/*
 * Returns the stored push SDK setting string unchanged, null included.
 */
package com.ss.android.homed.pm_app_base.push;

/**
 * Settings key:sdk_key_PushSDK
 */
public class PushSettingsPassThrough {
	public String passThrough(String value) {
		return value;
	}
}
