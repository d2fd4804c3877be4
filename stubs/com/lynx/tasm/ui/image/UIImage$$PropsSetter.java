// Stand-in for the Lynx engine's generated props setter of the image element (outside code): applies a prop to the element by its name
package com.lynx.tasm.ui.image;

import com.lynx.tasm.behavior.r;
import com.lynx.tasm.behavior.ui.LynxBaseUI;

public class UIImage$$PropsSetter {
    public void a(LynxBaseUI ui, String name, r value) {
        if (!(ui instanceof UIImage) || name == null || value == null) {
            return;
        }
        UIImage<?> image = (UIImage<?>) ui;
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
            case "local-cache":
                image.setLocalCache(v instanceof Boolean ? (Boolean) v : null);
                break;
            default:
                break;
        }
    }
}
