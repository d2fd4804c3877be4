/*
 * Serves SettingService by turning each openSettings call into an update check, run by a fresh
 * UpdateDialogHandler bound to the given context.
 */
package com.ss.android.homed.pm_setting.service;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_setting.update.UpdateDialogHandler;
import com.ss.android.homed.setting.SettingService;

public class UpdateCheckService implements SettingService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ss.android.homed.setting.SettingService
    public void openSettings(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 49619).isSupported) {
            // Each call builds a new handler, so no handler state carries over from one call to
            // the next.
            new UpdateDialogHandler(context).checkUpdate();
        }
    }
}
