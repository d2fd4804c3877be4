// Stand-in for the push SDK's message model (outside code): the type PushInfo holds; no member of it is called.
package com.bytedance.push;

public class PushMessage {
}
