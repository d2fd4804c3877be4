/*
 * Message bean holding a key, a value and a string array, with value equality layered on top of
 * the base message fields.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Arrays;
import java.util.Objects;

public class UIArrayMessage extends UIMessage {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key;
    public String value;
    public String[] items;

    @Override
    public boolean equals(Object o) {
        // The hotfix hook runs first; when it reports the call as supported, its result replaces
        // the comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45036);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals a
        // UIArrayMessage; super.equals then checks the shared base fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        UIArrayMessage that = (UIArrayMessage) o;
        // Arrays.equals compares items element by element, so two distinct arrays {"a","b"} are
        // equal while {"a","b"} and {"b","a"} are not; two null arrays are equal.
        return Objects.equals(key, that.key) &&
                Objects.equals(value, that.value) &&
                Arrays.equals(items, that.items);
    }
}
