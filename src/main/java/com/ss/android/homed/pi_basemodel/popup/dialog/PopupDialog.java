/*
 * Mutable PopupContent built fluently. create returns an instance, and each setter stores one
 * value and returns the same object so calls chain. Fields start null or false, and the getters
 * return whatever was last stored.
 */
package com.ss.android.homed.pi_basemodel.popup.dialog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PopupDialog implements PopupContent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Actions actions;
    private String title;
    private String subtitle;
    /**
     * Defaults to false, so the dialog reports not cancelable unless setCancelable(true) is
     * called.
     */
    private boolean cancelable;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public Actions getActions() {
        return actions;
    }

    public static PopupDialog create() {
        // When a hotfix patch supports this static method, its instance is returned instead of a
        // new one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38554);
        if (proxy.isSupported) {
            return (PopupDialog) proxy.result;
        }
        return new PopupDialog();
    }

    /**
     * Returning this lets calls chain, for example
     * PopupDialog.create().setSubtitle(s).setCancelable(true).
     */
    public PopupDialog setActions(Actions actions) {
        this.actions = actions;
        return this;
    }

    public PopupDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PopupDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
