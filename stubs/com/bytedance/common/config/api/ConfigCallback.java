// Stand-in for the push SDK's config contract ConfigCallback (outside code): no member is called by the app.
package com.bytedance.common.config.api;

public interface ConfigCallback {
}
