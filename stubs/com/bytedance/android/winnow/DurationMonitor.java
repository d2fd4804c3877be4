// Stand-in for the Winnow list library's timing hook (outside code): receives holder create/bind durations.
package com.bytedance.android.winnow;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

public interface DurationMonitor {
    boolean isEnabled();

    JSONObject getExtraParams(RecyclerView recyclerView);

    void monitorDuration(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);
}
