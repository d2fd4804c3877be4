// Stand-in for the SmartRouter mapping contract (outside code): fills the route table, "//path" -> activity class name.
package com.bytedance.router;

import java.util.Map;

public interface IMappingInitializer {
    void init(Map<String, String> map);
}
