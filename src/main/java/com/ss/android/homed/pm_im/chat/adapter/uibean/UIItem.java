/*
 * Item bean identified by a message key, with a sequence number that feeds only its display name.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean;

import androidx.annotation.NonNull;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class UIItem extends UIBaseItem {
    // Hook set by the hotfix framework to redirect methods to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public long sequence;
    public String messageKey;

    @NonNull
    @Override
    public String getDisplayName() {
        // A supported hotfix result is returned in place of the computed name.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45092);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins the runtime class's simple name and the sequence, e.g. a UIItem with sequence 7
        // yields "UIItem_7", and a subclass shows its own class name.
        return getClass().getSimpleName() + "_" + sequence;
    }

    /**
     * Equality rests on messageKey alone, and hashCode below matches it.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 45091);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        // instanceof, unlike the getClass checks in the message beans, lets a subclass instance
        // equal a UIItem with the same key; a null o fails here.
        if (!(o instanceof UIItem)) {
            return false;
        }
        UIItem uiItem = (UIItem) o;
        // Two items with null keys are equal, and Objects.hashCode gives 0 for both, so hash-based
        // collections stay consistent in that case too.
        return Objects.equals(messageKey, uiItem.messageKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(messageKey);
    }
}
