// Stand-in for IM SDK e (outside code): an IM SDK type the IM code names.
package com.bytedance.im.a.a;

public class e {
}
