/*
 * Bridges two base-model callbacks to circle listeners for a CircleObserver: a RangeCallback
 * forwards each onRange(start, received, total) to firstCallback.onRangeChanged, and an
 * IndexCallback forwards each onIndex(position) to secondCallback.onProgress. Both targets are
 * public fields that start null and are read when each event arrives, so a callback assigned later
 * receives only later events.
 */
package com.ss.android.homed.pm_app_base.callback;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.circle.CircleObserver;
import com.ss.android.homed.circle.CircleProgressListener;
import com.ss.android.homed.circle.CircleRangeCallback;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;
import com.ss.android.homed.pi_basemodel.callback2.RangeCallback;

public class ProjectCallbackHolder implements CircleObserver {
    public CircleRangeCallback firstCallback = null;
    public CircleProgressListener secondCallback = null;
    private RangeCallback firstListener = new RangeCallback() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onRange(int start, int received, int total) {
            // When PatchProxy reports the call as supported, forwarding is skipped entirely.
            if (PatchProxy.proxy(new Object[]{start, received, total}, this, quickRedirect, false, 40073).isSupported) {
                return;
            }
            // A null target drops the event; nothing is queued for a callback assigned afterward.
            if (firstCallback != null) {
                firstCallback.onRangeChanged(start, received, total);
            }
        }
    };
    private IndexCallback secondListener = new IndexCallback() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onIndex(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 40074).isSupported) {
                return;
            }
            if (secondCallback != null) {
                secondCallback.onProgress(position);
            }
        }
    };

}
