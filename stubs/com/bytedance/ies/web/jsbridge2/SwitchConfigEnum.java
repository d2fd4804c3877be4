// Stand-in for the ies jsbridge2 feature switches (outside code): no switch is read.
package com.bytedance.ies.web.jsbridge2;

public enum SwitchConfigEnum {
}
