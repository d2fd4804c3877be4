// Stand-in for the hybrid monitor SDK's Lynx monitor provider (outside code): its view info store holds no view.
package com.bytedance.android.monitorV2.lynx.core;

import com.lynx.tasm.LynxView;

public final class LynxMonitorProvider {
    private static final LynxMonitorProvider INSTANCE = new LynxMonitorProvider();
    private final ViewInfoStore store = new ViewInfoStore();

    public static LynxMonitorProvider getInstance() {
        return INSTANCE;
    }

    public ViewInfoStore getViewInfoStore() {
        return store;
    }

    public static class ViewInfoStore {
        public ViewInfo getViewInfo(LynxView view) {
            return null;
        }
    }

    public static class ViewInfo {
        public String navigationId;
    }
}
