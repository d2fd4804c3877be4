// Stand-in for the push SDK's host callback contract (outside code): named only.
package com.bytedance.push.model;

public interface PushCallback {
}
