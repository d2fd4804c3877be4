// Stand-in for the app-download SDK's download event config (outside code): the event labels a download button logs under.
package com.ss.android.downloadad.api.a;

import java.util.HashMap;
import java.util.Map;

public class b {
    private final Map<String, String> labels = new HashMap<>();
    private int downloadScene;
    private boolean flag1;
    private boolean flag2;
    private boolean flag3;

    public static Builder a() {
        return new Builder();
    }

    public String getLabel(String key) {
        return labels.get(key);
    }

    public static class Builder {
        private final b m = new b();

        private Builder put(String key, String value) { m.labels.put(key, value); return this; }

        public Builder d(String tag) { return put("click_button_tag", tag); }

        public Builder a(String tag) { return put("click_item_tag", tag); }

        public Builder b(String tag) { return put("click_label", tag); }

        public Builder k(String label) { return put("click_start_label", label); }

        public Builder l(String label) { return put("click_pause_label", label); }

        public Builder m(String label) { return put("click_continue_label", label); }

        public Builder n(String label) { return put("click_install_label", label); }

        public Builder o(String label) { return put("click_open_label", label); }

        public Builder q(String label) { return put("download_failed_label", label); }

        public Builder r(String label) { return put("storage_deny_label", label); }

        public Builder a(int downloadScene) { m.downloadScene = downloadScene; return this; }

        public Builder a(boolean value) { m.flag1 = value; return this; }

        public Builder b(boolean value) { m.flag2 = value; return this; }

        public Builder c(boolean value) { m.flag3 = value; return this; }

        public b a() { return m; }
    }
}
