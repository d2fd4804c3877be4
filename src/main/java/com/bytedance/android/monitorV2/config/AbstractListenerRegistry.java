/*
 * Keeps registered listeners in a Vector, whose synchronized add lets threads register
 * concurrently; duplicates and null are stored as given.
 */
package com.bytedance.android.monitorV2.config;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Vector;

public abstract class AbstractListenerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Vector<Listener> listeners = new Vector<>();

    public void addListener(Listener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1169).isSupported) {
            return;
        }
        listeners.add(listener);
    }
}
