// Stand-in for the hybrid monitor SDK's Lynx blank-screen detector (outside code): only its callback contract is used.
package com.bytedance.android.monitorV2.lynx.blank;

import android.view.View;

public class c {
    public interface c_2 {
        void a(View view, String type, float effectivePercentage);

        void a(View view, String type, long collectDuration, long calculateDuration);
    }
}
