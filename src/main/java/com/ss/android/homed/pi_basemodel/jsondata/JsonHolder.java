/*
 * Container with public fields pairing a text string, a JSONArray and an int count, plus a check
 * that both the text and the array carry content.
 */
package com.ss.android.homed.pi_basemodel.jsondata;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;

public class JsonHolder {

    public String text;
    public JSONArray array;
    public int count;

    public boolean hasContent() {
        // If a hotfix patch is installed in changeQuickRedirect and supports this method, its
        // result is returned and the check below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37658);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // True only when text is non-null and non-empty and array is non-null with at least one
        // element; count is not consulted, so text "a" with an empty array gives false.
        return !TextUtils.isEmpty(text) && array != null && array.length() > 0;
    }

    /**
     * Static hotfix hook that PatchProxy reads in hasContent.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
