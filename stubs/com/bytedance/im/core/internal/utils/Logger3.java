// Stand-in for IM SDK Logger3 (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

public class Logger3 {
}
