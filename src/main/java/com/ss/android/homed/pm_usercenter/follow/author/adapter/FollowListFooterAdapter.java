/*
 * Wraps FollowListAdapter in a header and footer adapter, and passes new row sources through to
 * the wrapped adapter. This lets the wrapper itself be registered as the data callback.
 */
package com.ss.android.homed.pm_usercenter.follow.author.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import com.ss.android.homed.pm_usercenter.follow.author.a.FollowListSource;
import com.evsaria.android.uikit.recyclerview.HeaderFooterRecyclerViewAdapter;

public class FollowListFooterAdapter extends HeaderFooterRecyclerViewAdapter<FollowListAdapter>
    implements DataCallback<FollowListSource> {

    public static ChangeQuickRedirect quickRedirect;

    public FollowListFooterAdapter(FollowListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onData(FollowListSource data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, quickRedirect, false, 55247);
        if(proxy.isSupported) {
            return;
        }
        // Only the inner adapter keeps the source. The wrapper stores nothing itself.
        getInnerAdapter().onData(data);
    }
}
