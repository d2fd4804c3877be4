// Stand-in for IM SDK proto message GetConfigsResponseBody (outside code): the IM server's configs, by name.
package com.bytedance.im.core.proto;

import java.util.Map;

public class GetConfigsResponseBody implements java.io.Serializable {
    public Map<String, String> configs;
}
