// Stand-in for IM SDK CheckMessagePerUserRequestBody (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class CheckMessagePerUserRequestBody {
}
