// Stand-in for the push SDK's config contract InitListener (outside code): no member is called by the app.
package com.bytedance.common.config.api;

public interface InitListener {
}
