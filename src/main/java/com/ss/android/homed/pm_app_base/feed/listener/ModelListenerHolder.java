/*
 * Holds two public listener slots and two private adapters that relay module callbacks into them:
 * range callbacks become feed-scroll events, and index callbacks become feed-index events. Each
 * adapter reads its slot at call time. A listener can therefore be set, replaced or cleared to
 * null at any moment, and the next event follows that change. When a slot is null, its events are
 * dropped.
 */
package com.ss.android.homed.pm_app_base.feed.listener;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_feed.FeedIndexListener;
import com.ss.android.homed.pi_feed.FeedListener;
import com.ss.android.homed.pi_feed.FeedScrollCallback;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;
import com.ss.android.homed.pi_basemodel.callback2.RangeCallback;

/**
 * 模块共用一个回调的兼容类
 */
public class ModelListenerHolder implements FeedListener {
    public FeedScrollCallback scrollListener;
    private final RangeCallback scrollCallback = new RangeCallback() {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.ss.android.homed.pi_basemodel.callback2.RangeCallback
        public void onRange(int pos0, int pos1, int totalCount) {
            // When PatchProxy reports the call as supported, the body is skipped and nothing is
            // forwarded; the same early-return guard opens the other patched methods below.
            if (PatchProxy.proxy(new Object[]{new Integer(pos0), new Integer(pos1), new Integer(totalCount)}, this, patchRedirect, false, 39771).isSupported) {
                return;
            }
            if (scrollListener != null) {
                scrollListener.onFeedScrolled(pos0, pos1, totalCount);
            }
        }
    };
    public FeedIndexListener clickListener = null;
    private final IndexCallback clickCallback = new IndexCallback() {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.ss.android.homed.pi_basemodel.callback2.IndexCallback
        public void onIndex(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 39772).isSupported) {
                return;
            }
            if (clickListener != null) {
                clickListener.onFeedIndexChanged(position);
            }
        }
    };
}
