// Stand-in for IM SDK k (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

public class k {
}
