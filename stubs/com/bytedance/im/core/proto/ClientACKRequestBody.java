// Stand-in for IM SDK ClientACKRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class ClientACKRequestBody {
}
