/*
 * Forwards two base-model callbacks to project listeners for a ProjectObserver:
 * RangeCallback.onRange(start, received, total) reaches firstCallback.onRangeChanged and
 * IndexCallback.onIndex(position) reaches secondCallback.onProgress. The target fields are public,
 * start null and are read on every event, so callers can set or swap them at any time and later
 * events follow the new value.
 */
package com.ss.android.homed.pm_app_base.callback;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.projectlistener.ProjectEventListenerAlt;
import com.ss.android.homed.projectlistener.ProjectListenerAlt;
import com.ss.android.homed.projectlistener.ProjectObserver;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;
import com.ss.android.homed.pi_basemodel.callback2.RangeCallback;

public class ProjectCallbackHolderV2 implements ProjectObserver {
    public ProjectListenerAlt firstCallback = null;
    public ProjectEventListenerAlt secondCallback = null;

    /**
     * Final, so the forwarder object stays the same for the holder's lifetime even though the
     * field it reads can change.
     */
    private final RangeCallback firstListener = new RangeCallback() {

        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onRange(int start, int received, int total) {
            if (PatchProxy.proxy(new Object[]{start, received, total}, this, quickRedirect, false, 40125).isSupported) {
                return;
            }
            // With no target assigned, the range values are discarded rather than kept for later
            // delivery.
            if (firstCallback != null) {
                firstCallback.onRangeChanged(start, received, total);
            }
        }

    };

    private final IndexCallback secondListener = new IndexCallback() {

        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onIndex(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 40126).isSupported) {
                return;
            }
            if (secondCallback != null) {
                secondCallback.onProgress(position);
            }
        }

    };

}
