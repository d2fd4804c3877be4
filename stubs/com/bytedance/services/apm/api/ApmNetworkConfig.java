// Stand-in for the APM SDK's network config contract (outside code): a marker for the config the host hands APM.
package com.bytedance.services.apm.api;

public interface ApmNetworkConfig {
}
