// Stand-in for the cloud-message log provider contract (outside code): lists log files for a time range and reports the result.
package com.monitor.cloudmessage.a;

import com.monitor.cloudmessage.entity.ConsumerResult;

import org.json.JSONObject;

import java.util.List;

public interface c {
    List<String> a(long start, long end, JSONObject scene);

    ConsumerResult b();
}
