// Stand-in for IM SDK b (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.a;

public interface b {
}
