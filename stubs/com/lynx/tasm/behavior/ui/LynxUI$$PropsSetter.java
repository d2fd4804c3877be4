// Stand-in for the Lynx engine's generated props setter of the view-backed element (outside code): no base prop is applied
package com.lynx.tasm.behavior.ui;

import com.lynx.tasm.behavior.r;

public class LynxUI$$PropsSetter {
    public void a(LynxBaseUI ui, String name, r props) {
    }
}
