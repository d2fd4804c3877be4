// Stand-in for the xelement picker's OnTimeSelectListener contract (outside code); no member is called
package com.bytedance.ies.xelement.picker.listener;

public interface OnTimeSelectListener {
}
