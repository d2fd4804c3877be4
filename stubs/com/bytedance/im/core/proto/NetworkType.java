// Stand-in for IM SDK NetworkType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

public class NetworkType {
}
