// Stand-in for IM SDK z (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

public class z {
}
