// Stand-in for the XElement text-area element for Lynx (outside code): plain UI element over an EditText
package com.bytedance.ies.xelement.input;

import android.widget.EditText;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

public class LynxTextAreaView extends LynxUI<EditText> {
    public LynxTextAreaView(LynxContext context) {
        super(context);
    }
}
