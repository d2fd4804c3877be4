// Stand-in for IM SDK d (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.b;

public class d {
}
