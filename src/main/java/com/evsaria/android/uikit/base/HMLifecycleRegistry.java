package com.evsaria.android.uikit.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Lifecycle registry that, while hidden, ignores start, resume and pause events, so observers see
 * a hidden fragment as stopped.
 */
public class HMLifecycleRegistry extends LifecycleRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean isHidden;

    public HMLifecycleRegistry(@NonNull LifecycleOwner provider) {
        super(provider);
    }

    public void setHidden(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                79858).isSupported) {
            return;
        }
        isHidden = hidden;
        // Hiding forces ON_STOP; showing again forces ON_RESUME, which passes because isHidden is
        // already false.
        if (hidden) {
            handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        } else {
            handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override
    public void handleLifecycleEvent(@NonNull Lifecycle.Event event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 79859).isSupported) {
            return;
        }
        // While hidden, ON_START, ON_RESUME and ON_PAUSE are dropped; create, stop and destroy
        // still go through.
        if (isHidden) {
            if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME
                    || event == Lifecycle.Event.ON_PAUSE) {
                return;
            }
        }
        super.handleLifecycleEvent(event);
    }
}
