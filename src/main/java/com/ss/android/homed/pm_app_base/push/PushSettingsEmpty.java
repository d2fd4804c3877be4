/*
 * Supplies the fallback JSON text {} used when no push SDK setting is stored.
 */
package com.ss.android.homed.pm_app_base.push;

/**
 * Settings key:sdk_key_PushSDK
 */
public class PushSettingsEmpty {
	public String getEmptyJson() {
		String json = "{}";
		return json;
	}
}
