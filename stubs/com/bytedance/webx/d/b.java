// Stand-in for the webx extendable interface (outside code): an object extensions can be bound to.
package com.bytedance.webx.d;

public interface b {
}
