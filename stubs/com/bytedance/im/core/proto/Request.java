// Stand-in for IM SDK Request (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class Request {
}
