// Stand-in for the hybrid monitor SDK's config model SettingStore (outside code): no field is read here.
package com.bytedance.android.monitorV2.config.model;

public class SettingStore {
}
