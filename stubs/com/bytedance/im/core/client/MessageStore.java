// Stand-in for IM SDK MessageStore (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.client;

public class MessageStore {
}
