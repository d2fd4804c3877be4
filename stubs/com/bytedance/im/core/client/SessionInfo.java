// Stand-in for IM SDK SessionInfo (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.client;

public class SessionInfo {
}
