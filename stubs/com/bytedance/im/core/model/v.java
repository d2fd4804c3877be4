// Stand-in for IM SDK v (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.model;

public class v {
}
