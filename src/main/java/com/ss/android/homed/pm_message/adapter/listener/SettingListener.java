package com.ss.android.homed.pm_message.adapter.listener;

import com.ss.android.homed.pm_message.system.SystemMessageItem2;

/**
 * Notified when a system message setting item changes.
 */
public interface SettingListener {

    void onSettingChanged(SystemMessageItem2 item);
}
