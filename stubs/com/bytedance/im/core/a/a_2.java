// Stand-in for IM SDK a_2 (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.a;

public interface a_2 {
}
