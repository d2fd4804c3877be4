/*
 * Holds one quota value and an enabled flag behind a lazily created instance, all gated by
 * isReady, which needs both the ready and initialized flags true. Until then, getValue returns
 * -999, isEnabled returns false, setValue does nothing and buildRequestTag returns null. Once
 * ready, buildRequestTag first syncs the stored value with valueSupplier, notifying the listener
 * through setValue when it changed. It then builds the x-tt-request-tag header pair.
 */
package com.ss.android.ugc.quota;

import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ugc.quota.value.ValueSupplier;

import java.util.concurrent.atomic.AtomicBoolean;

public class QuotaManager {
public static ChangeQuickRedirect patchRedirect;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile QuotaManager instance;

    private boolean enabled;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    private AtomicBoolean ready = new AtomicBoolean(false);

    // -999是个无效值
    private int currentValue = -999;
    private ValueSupplier valueSupplier;
    private ValueListener listener;

    private QuotaManager() {
    }

    public static QuotaManager getInstance() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, patchRedirect, true, 74557);
        if (proxy.isSupported) {
            return (QuotaManager) proxy.result;
        }
        if (instance == null) {
            synchronized (QuotaManager.class) {
                if (instance == null) {
                    instance = new QuotaManager();
                }
            }
        }
        return instance;
    }

    public void setValue(int value) {
        Object[] objArr = {new Integer(value)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74554);
        if (proxy.isSupported) {
            return;
        }
        if (!isReady()) {
            return;
        }
        currentValue = value;
        // Read once into a local so that the null check and the call use the same listener even if
        // the field changes meanwhile.
        ValueListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onValueChanged(value);
        }
    }

    public Pair<String, String> buildRequestTag(RequestContextProvider changeProvider) {
        Object[] objArr = {changeProvider};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74560);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        if (!isReady()) {
            return null;
        }
        // This check comes after the ready check, so a null provider throws only once the manager
        // is ready.
        if (changeProvider == null) {
            throw new IllegalArgumentException("ContextProvider is NULL");
        }
        // Example: with 3 stored and a supplier value of 5, setValue stores 5 and calls the
        // listener with 5. Equal values skip setValue, so no notification is sent. The value
        // itself does not appear in the tag.
        int newValue = valueSupplier.getValue();
        if (currentValue != newValue) {
            setValue(newValue);
        }
        // Example: triggerType 2 and a new user give t=2;n=1.
        StringBuilder value =
                new StringBuilder().append("t=").append(changeProvider.triggerType()).append(";");
        value.append("n=").append(changeProvider.markAsNewUser() ? 1 : 0);
        return new Pair<>("x-tt-request-tag", value.toString());
    }

    public int getValue() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74561);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!isReady()) {
            // -999 is the same marker that currentValue starts with.
            return -999;
        }
        return currentValue;
    }

    public boolean isEnabled() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74559);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isReady()) {
            return false;
        }
        return enabled;
    }

    private boolean isReady() {
        Object[] objArr = new Object[0];
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, patchRedirect, false, 74556);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ready.get() && initialized.get();
    }
}
