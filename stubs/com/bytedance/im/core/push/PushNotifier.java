// Stand-in for IM SDK PushNotifier (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.push;

public class PushNotifier {
}
