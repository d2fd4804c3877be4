// Stand-in for IM SDK ImInternalConfig (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal;

public class ImInternalConfig {
}
