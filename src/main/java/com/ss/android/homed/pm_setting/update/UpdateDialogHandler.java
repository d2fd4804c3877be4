package com.ss.android.homed.pm_setting.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.evsaria.android.tracking.update.UpdateManager;
import com.evsaria.android.uikit.dialog.DialogCreator;
import com.evsaria.android.utils.ThreadUtils2;

import java.lang.ref.WeakReference;

/**
 * Runs an update check and shows its outcome as message dialogs; results come back through a
 * WeakHandler.
 */
public class UpdateDialogHandler implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UpdateManager updateChecker;
    protected final Context context;
    /**
     * The WeakHandler holds this object weakly, so a result arriving after the handler is released
     * is not delivered to it.
     */
    protected final WeakHandler handler = new WeakHandler(this);
    protected WeakReference<Dialog> dialogRef = null;

    public UpdateDialogHandler(Context context) {
        this.context = context;
    }

    @Override // com.bytedance.common.utility.collection.WeakHandler.IHandler
    public void handleMsg(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 49623).isSupported) {
            // Message 1 and 2 each show one fixed message dialog; 3 shows the update dialog, and
            // only if an update is available and both checker and context are set.
            int what = message.what;
            if (what != 1) {
                if (what != 2) {
                    if (what == 3 && this.updateChecker != null && this.context != null) {
                        if (!this.updateChecker.isUpdateAvailable()) {
                            return;
                        }
                        this.updateChecker.setAutoUpdate(this.context, false);
                        return;
                    }
                    return;
                }
                DialogCreator.createMessageDialog(this.context, 2131755250).show();
                return;
            }
            DialogCreator.createMessageDialog(this.context, 2131755163).show();
        }
    }

    public void checkUpdate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49622).isSupported) {
            // The checker must be stored here because the background task and handleMsg both read
            // it; the call on the next line assumes the service is registered, and sets it up on
            // its first lookup.
            this.updateChecker = ServiceLocator.getSupService();
            // A download in progress blocks a new check, and an offline device gets message 1's
            // dialog without starting a background task.
            if (this.updateChecker.isDownloading()) {
                DialogCreator.createMessageDialog(this.context, 2131755248).show();
            } else if (!NetworkUtils.isNetworkAvailable(this.context)) {
                DialogCreator.createMessageDialog(this.context, 2131755163).show();
            } else {
                // Runs the check off the main thread and reports the outcome to the handler.
                ThreadUtils2.getInstance().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49621).isSupported) {
                            // When the server gives no answer the result depends only on the
                            // network at this moment: offline sends 1, online sends 2.
                            if (!UpdateDialogHandler.this.updateChecker.isForceUpdate()) {
                                if (!NetworkUtils.isNetworkAvailable(UpdateDialogHandler.this.context)) {
                                    UpdateDialogHandler.this.handler.sendEmptyMessage(1);
                                } else {
                                    UpdateDialogHandler.this.handler.sendEmptyMessage(2);
                                }
                            } else if (!UpdateDialogHandler.this.updateChecker.isUpdateAvailable()) {
                                UpdateDialogHandler.this.handler.sendEmptyMessage(2);
                            } else {
                                UpdateDialogHandler.this.handler.sendEmptyMessage(3);
                            }
                        }
                    }
                });
            }
        }
    }
}
