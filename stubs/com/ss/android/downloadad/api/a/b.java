// Stand-in for the app-download SDK's download event config (outside code): the event labels a download button logs under, set through its builder (nested class a).
package com.ss.android.downloadad.api.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Event labels stored by nested builder a under fixed string keys; getLabel returns null for a key
 * never set, and setting a key again overwrites it. a() returns the built instance itself.
 */
public class b {
    private final Map<String, String> labels = new HashMap<>();
    private int downloadScene;
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;

    public String getLabel(String key) {
        return labels.get(key);
    }

    public static class a {
        private final b m = new b();

        private a put(String key, String value) { m.labels.put(key, value); return this; }

        public a d(String tag) { return put("click_button_tag", tag); }

        public a a(String tag) { return put("click_item_tag", tag); }

        public a b(String tag) { return put("click_label", tag); }

        public a k(String label) { return put("click_start_label", label); }

        public a l(String label) { return put("click_pause_label", label); }

        public a m(String label) { return put("click_continue_label", label); }

        public a n(String label) { return put("click_install_label", label); }

        public a o(String label) { return put("click_open_label", label); }

        public a q(String label) { return put("download_failed_label", label); }

        public a r(String event) { return put("refer", event); }

        public a p(String label) { return put("storage_deny_label", label); }

        public a c(String tag) { return put("completed_event_tag", tag); }

        public a e(String tag) { return put("click_start_tag", tag); }

        public a f(String tag) { return put("click_pause_tag", tag); }

        public a g(String tag) { return put("click_continue_tag", tag); }

        public a h(String tag) { return put("click_install_tag", tag); }

        public a i(String tag) { return put("click_open_tag", tag); }

        public a j(String tag) { return put("open_tag", tag); }

        public a a(int downloadScene) { m.downloadScene = downloadScene; return this; }

        public a a(boolean value) { m.flag1 = value; return this; }

        public a b(boolean value) { m.flag2 = value; return this; }

        public a c(boolean value) { m.flag3 = value; return this; }

        public b a() { return m; }
    }
}
