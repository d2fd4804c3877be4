// Stand-in for IM SDK NetworkUtils2 (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

public class NetworkUtils2 {
}
