// Stand-in for the bdinstall ParamsFilter contract (outside code): may edit the common parameters before they are sent.
package com.bytedance.bdinstall.params;

import java.util.Map;

public interface ParamsFilter {
    void filterParams(Map<String, String> params);
}
