// Stand-in for the Lynx engine's generated props setter of the filter image element (outside code): applies a prop to the element by its name
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.r;
import com.lynx.tasm.behavior.ui.LynxBaseUI;

public class UIFilterImage$$PropsSetter {
    public void a(LynxBaseUI ui, String name, r value) {
        if (!(ui instanceof UIFilterImage) || name == null || value == null) {
            return;
        }
        UIFilterImage image = (UIFilterImage) ui;
        Object v = value.a(name);
        switch (name) {
            case "src":
                image.setSource(v == null ? null : String.valueOf(v));
                break;
            case "placeholder":
                image.setPlaceholder(v == null ? null : String.valueOf(v));
                break;
            case "skip-redirection":
                image.setSkipRedirection(Boolean.TRUE.equals(v));
                break;
            default:
                break;
        }
    }
}
