// Stand-in for the Lynx engine's view-less UI element (outside code): drawn into its parent
package com.lynx.tasm.behavior.ui;

import com.lynx.tasm.behavior.LynxContext;

public class LynxFlattenUI extends LynxBaseUI {
    public LynxFlattenUI(LynxContext context) {
        super(context);
    }
}
