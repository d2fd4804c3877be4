// Stand-in for the APM dynamic-params contract (outside code): the host's common params, user id and uid.
package com.bytedance.apm.core;

import java.util.Map;

public interface b {
    Map<String, String> a();

    String b();

    long c();
}
