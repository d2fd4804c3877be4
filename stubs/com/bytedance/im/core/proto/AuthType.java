// Stand-in for IM SDK AuthType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class AuthType {
}
