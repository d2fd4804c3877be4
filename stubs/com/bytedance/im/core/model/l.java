// Stand-in for IM SDK l (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

public interface l {
}
