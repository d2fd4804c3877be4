/*
 * Builds the view holder for one suggestion-list row: view type 1 gets a text row holder that is
 * sized by the given text width and wired to the listener, and every other type gets null.
 */
package com.ss.android.homed.pm_app_base.web.search.suggest.adapter.viewholder;

import android.view.ViewGroup;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.search.suggest.adapter.SuggestItemListener;

public class SuggestListViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SuggestListViewHolder createViewHolder(int viewType, ViewGroup viewGroup, float textWidth, SuggestItemListener listener) {
        // The PatchProxy hook runs first, and when its result is supported, that result is
        // returned and the type check is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewType), viewGroup, new Float(textWidth), listener}, null, changeQuickRedirect, true, 43270);
            if (proxy.isSupported) {
                    return (SuggestListViewHolder)proxy.result;
                        }
        if (viewType == 1) {
                return new SuggestListTextViewHolder(viewGroup, textWidth, listener);
                    }
        return null;
    }
}
