// Stand-in for IM SDK c (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.a;

public interface c {
}
