// Stand-in for IM SDK MessageRepairer (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.sync.repair;

public class MessageRepairer {
}
