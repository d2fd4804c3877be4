// Stand-in for the XElement text element for Lynx (outside code): plain UI element over a TextView
package com.bytedance.ies.xelement.text.text;

import android.widget.TextView;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public class LynxTextUI extends LynxUI<TextView> {
    public LynxTextUI(LynxContext context) {
        super(context);
    }
}
