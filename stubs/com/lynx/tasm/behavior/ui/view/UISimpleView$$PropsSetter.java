// Stand-in for the Lynx engine's generated props setter of the simple view element (outside code): applies the overflow prop by its name
package com.lynx.tasm.behavior.ui.view;

import com.lynx.tasm.behavior.r;
import com.lynx.tasm.behavior.ui.LynxBaseUI;
import com.lynx.tasm.behavior.ui.LynxUI;

public class UISimpleView$$PropsSetter {
    public void a(LynxBaseUI ui, String name, r props) {
        if (!(ui instanceof LynxUI) || !"overflow".equals(name) || props == null) {
            return;
        }
        Object value = props.a(name);
        if (value instanceof Number) {
            ((LynxUI<?>) ui).setOverflow(((Number) value).intValue());
        } else if ("visible".equals(value)) {
            ((LynxUI<?>) ui).setOverflow(LynxUI.OVERFLOW_XY);
        } else if ("hidden".equals(value)) {
            ((LynxUI<?>) ui).setOverflow(LynxUI.OVERFLOW_HIDDEN);
        }
    }
}
