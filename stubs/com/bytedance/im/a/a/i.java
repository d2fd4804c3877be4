// Stand-in for IM SDK i (outside code): an IM SDK type the IM code names.
package com.bytedance.im.a.a;

public class i<T, U, V> {
}
