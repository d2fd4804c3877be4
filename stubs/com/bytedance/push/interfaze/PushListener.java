// Stand-in for the push SDK's PushListener contract (outside code): no member is called by the app.
package com.bytedance.push.interfaze;

public interface PushListener {
}
