// Stand-in for the GeckoX client (outside code): made from a d_2 config; channel checks need the Gecko server, so the stand-in only remembers what was asked
package com.bytedance.geckox;

import com.bytedance.geckox.model.CheckRequestBodyModel;

import java.util.List;
import java.util.Map;

public class b_2 {
    private final d_2 config;

    private b_2(d_2 config) { this.config = config; }

    public static b_2 a(d_2 config) { return new b_2(config); }

    public d_2 getConfig() { return config; }

    /** Checks the channels of a group for updates (no server in the stand-in). */
    public void a(String groupType) {
    }

    public void a(String groupType, Map<String, List<CheckRequestBodyModel.TargetChannel>> targetChannels) {
    }
}
