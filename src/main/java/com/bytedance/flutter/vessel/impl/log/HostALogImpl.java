/*
 * Sends host log calls at five levels to ALog's matching methods, with tag and message unchanged.
 * Each method first passes its arguments to PatchProxy and logs nothing when that call reports
 * isSupported.
 */
package com.bytedance.flutter.vessel.impl.log;

import com.bytedance.flutter.vessel.host.api.IHostAlogService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.agilelogger.ALog;

public class HostALogImpl implements IHostAlogService {
    /**
     * Handed to every PatchProxy.proxy call in this class, together with an id that differs for
     * each log level.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void debug(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9586).isSupported) {
            return;
        }
        ALog.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9587).isSupported) {
            return;
        }
        ALog.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9584).isSupported) {
            return;
        }
        // The warn level goes to ALog.w, just as error goes to ALog.e and verbose goes to ALog.v.
        ALog.w(tag, msg);

    }

    @Override
    public void error(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9585).isSupported) {
            return;
        }
        ALog.e(tag, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 9583).isSupported) {
            return;
        }
        ALog.v(tag, msg);
    }
}
