// Stand-in for the BdTuring URL settings (outside code, name as the URL builder has it): per verify type the page
// URL and verify hosts; none are bundled here.
package com.bytedance.bdturing.url;

import android.content.Context;

import com.bytedance.bdturing.BdTuringConfig;

public class ThreeDCaseCardConverter {
    public ThreeDCaseCardConverter(String appId) {
    }

    public void init(Context context, BdTuringConfig.RegionType region) {
    }

    public void updateRegion(BdTuringConfig.RegionType region) {
    }

    public void release() {
    }

    public static UrlEntry getUrlEntry(int type) {
        return new UrlEntry();
    }

    public static class UrlEntry {
        public String url = "about:blank";
        public String verifyHost = "";
        public String alternativeVerifyHost = "";
    }
}
